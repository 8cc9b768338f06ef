package com.privetix.greword.ui.word.helper;

/**
 * @description: 记单词的状态
 **/
public class ReciteWordStatus {

    /**
     * 单词记忆状态：还没有进行分类
     */
    public static final int LGWordStatusNone = 0;
    /**
     * 单词记忆状态：熟悉，跳过
     */
    public static final int LGWordStatusFamiliar = 1;
    /**
     * 单词记忆状态：已掌握不在进行学习
     */
    public static final int LGWordStatusKnow = 2;
    /**
     * 单词记忆状态：不认识
     */
    public static final int LGWordStatusIncoginzance = 3;
    /**
     * 单词记忆状态：模糊
     */
    public static final int LGWordStatusVague = 4;
    /**
     * 单词记忆状态：遗忘
     */
    public static final int LGWordStatusForget = 5;

    /**
     * 没有选择
     */
    public static final int LGWordChooseNone = 0;
    /**
     * 选择正确
     */
    public static final int LGWordChooseRight = 1;
    /**
     * 选择错误
     */
    public static final int LGWordChooseWrong = 2;

    /**
     * 代表没有状态 初始化的值为-1 方便查看是哪里没有被赋值
     */
    public static final int RECITE_NO_STATUS = -1;
    /**
     * 单词是否记忆完成，正常的流程，可能是一天全部记忆完成，也可能是分批学习 该状态下可以只是初始学习某一批量的单词
     * 如果用户选择的是一天记完，那这一批的单词都会记完，如果指定的是分两天记完，那我可以获取一半的单词进行记忆
     */
    public static final int RECITE_NORMAL = 1;
    /**
     * 代表今日的任务记忆单词已经全部完成,一些标识符号可以设置为结束才新增的数值
     */
    public static final int RECITE_TODAY_FINISH = 4;
    /**
     * 代表所有的单词计划已经完成
     */
    public static final int RECITE_ALL_FINISH = 7;

    /**
     * 普通闯关
     */
    public final static int NORMAL = 100;
    /**
     * 复习检查
     */
    public final static int REVIEW = 200;

    /**
     * 单词记忆状态：正确
     */
    public static final int LGReciteWordBarrierFinish = 1;
    /**
     * 单词记忆状态：错误
     */
    public static final int LGReciteWordBarrierLock = 0;
    /**
     * 单词记忆状态：已经加入未完成列表
     */
    public static final int LGReciteWordBarrierUnfinishedBean = 3;
    /**
     * 单词记忆状态：闯关已经进行并且完成了，接口已经调用并返回数据
     */
    public static final int LGReciteWordBarrierReceivedBean = 4;
    /**
     * 单词记忆状态：还没有调取闯关的接口
     */
    public static final int LGReciteWordBarrierNotReceivedBean = 5;

}
