/*
 * Keeps app settings and account data in one store, which every accessor fetches from SPUtil by
 * the name SP_NAME on each call. Each setter writes one key, and its matching getter reads that
 * same key, supplying a default where one is given. Some keys are joined with Account.getUid(), so
 * values saved under one account are separate from another's. To find them again, they must be
 * read while Account.getUid() returns the same value. Most accessors force the instance non-null
 * with !!, so a null instance throws, while saveCookie and saveToken drop the write instead.
 */
package com.privetix.factory.sp

import android.content.Context

import com.privetix.common.utils.SPUtil

/**
 * @description: iden sp 相关操作
 */
object IdentSPUtil {

    val mContext: Context? = null

    /**
     * No instance is cached here, so every accessor asks SPUtil again by SP_NAME; changing SP_NAME
     * moves every key below to a different store.
     */
    private fun getSpUtil(): SPUtil? {
        return SPUtil.getInstance(SP_NAME)
    }

    /**
     * 是否第一次打开app
     */
    var isFirstOpen: Boolean get() {
        // The default of true makes an install with nothing saved read as a first open until false
        // is stored through the setter.
        return getSpUtil()!!.getBoolean(FIRST_OPEN, true)
    }

    /**
     * 是否第一次打开app
     */
    set(isFirst) {
        getSpUtil()!!.put(FIRST_OPEN, isFirst)
    }

    /**
     * 同意并接受了协议
     */
    fun setIsAgreeProtocol(b: Boolean) {
        getSpUtil()!!.put(KEY_IS_AGREE_PROTOCOL, b)
    }

    /**
     * 同意并接受了协议
     */
    fun getIsAgreeProtocol(): Boolean {
        return getSpUtil()!!.getBoolean(KEY_IS_AGREE_PROTOCOL, false)
    }



    /**
     * 获取cookie
     */
    fun getCookie(): String {
        // If the instance is null, ?. yields null and the following !! throws, so this fails the
        // same way as the accessors that use !! directly; with no saved cookie the "" default
        // comes back.
        return getSpUtil()?.getString(KEY_COOKIE,"")!!
    }

    fun saveCookie(cookie: String) {
        // Because of ?., a null instance makes this write a silent no-op, and the caller gets no
        // signal that nothing was stored.
        getSpUtil()?.put(KEY_COOKIE, cookie)
    }


    fun getToken(): String {
        // Same path as getCookie: the default is "" when no token has been saved, and a null
        // instance throws.
        return getSpUtil()?.getString(KEY_TOKEN,"")!!
    }

    fun saveToken(token: String) {
        getSpUtil()?.put(KEY_TOKEN, token)
    }

    /**
     * 保存注册信息
     */
    fun setIsNewRegister(isNewRegister: Boolean){
        getSpUtil()!!.put(KEY_NEW_REGISTER, isNewRegister)
    }

    /**
     * 获取注册信息
     */
    fun getIsNewRegister():Boolean {
        return getSpUtil()!!.getBoolean(KEY_NEW_REGISTER, false)
    }

    /**
     * 保存微信号
     */
    fun setWechat(wechat: String) {
        // The literal "setWechat" is the only link between this write and the wechat getter, so
        // both must keep the same string.
        getSpUtil()!!.put("setWechat", wechat)
    }

    /**
     * 获取微信号
     */
    val wechat: String get() {
        // No default is passed, so what comes back for a missing value is left to SPUtil.
        return getSpUtil()!!.getString("setWechat")
    }

    /**
     * 保存userPackageId
     */
    fun setUserPackageId(packId: String) {
        // The key is the uid followed by the suffix: if Account.getUid() returns "42", the key is
        // "42USER_PACKAGE_ID".
        getSpUtil()!!.put("${Account.getUid()}$USER_PACKAGE_ID", packId)
    }

    /**
     * 获取userPackageId
     */
    val userPackageId: String get() {
        // This finds the saved id only while Account.getUid() returns the same value it had when
        // setUserPackageId ran.
        return getSpUtil()!!.getString("${Account.getUid()}$USER_PACKAGE_ID")
    }


    /**
     * 保存userPackageName
     */
    fun setUserPackageName(packName: String) {
        getSpUtil()!!.put("${Account.getUid()}$USER_PACKAGE_NAME", packName)
    }

    /**
     * 获取userPackageName
     */
    fun getUserPackageName(): String {
        return getSpUtil()!!.getString("${Account.getUid()}$USER_PACKAGE_NAME")
    }


    /**
     * 获取单词帮助手册状态显示状态
     */
    fun getSwitchHelpNote(): Boolean {
        return getSpUtil()!!.getBoolean(SWITCH_WORD_HELP_NOTE, true)
    }

    /**
     * 改变单词帮助手册显示状态
     */
    fun setSwitchHelpNote(isShow: Boolean) {
        getSpUtil()!!.put(SWITCH_WORD_HELP_NOTE, isShow)
    }

    /**
     * 是否播放音乐
     */
    fun setPlayMusic(isPlay: Boolean) {
        getSpUtil()!!.put(PLAY_MUSCI, isPlay)
    }

    /**
     * 是否播放音乐
     */
    fun getPlayMusic(): Boolean {
        // No default is passed here, unlike the word-display switches, which default to true.
        return getSpUtil()!!.getBoolean(PLAY_MUSCI)
    }

    /**
     * 是否自动播放音乐
     */
    fun setAutoPlayMusic(isPlay: Boolean) {
        getSpUtil()!!.put(AUTO_MUSIC, isPlay)
    }

    fun getAutoPlayMusic(): Boolean {
        return getSpUtil()!!.getBoolean(AUTO_MUSIC)
    }


    /**
     * 获取单词同义词显示状态
     */
    fun getSwitchSynonym(): Boolean {
        return getSpUtil()!!.getBoolean(SWITCH_WORD_SYNONYM, true)
    }

    /**
     * 改变单词同义词显示状态
     */
    fun setSwitchSynonym(isShow: Boolean) {
        getSpUtil()!!.put(SWITCH_WORD_SYNONYM, isShow)
    }

    /**
     * 获取单词反义词显示状态
     */
    fun getSwitchAntonym(): Boolean {
        return getSpUtil()!!.getBoolean(SWITCH_WORD_ANTONYM, true)
    }

    /**
     * 改变单词反义词显示状态
     */
    fun setSwitchAntonym(isShow: Boolean) {
        getSpUtil()!!.put(SWITCH_WORD_ANTONYM, isShow)
    }

    /**
     * 获取单词近义词显示状态
     */
    fun getSwitchSimilar(): Boolean {
        return getSpUtil()!!.getBoolean(SWITCH_WORD_SIMILAR, true)
    }

    /**
     * 改变单词近义词显示状态
     */
    fun setSwitchSimilar(isShow: Boolean) {
        getSpUtil()!!.put(SWITCH_WORD_SIMILAR, isShow)
    }

    /**
     * 获取是否显示英英开关状态
     */
    fun getEngToEng(): Boolean {
        return getSpUtil()!!.getBoolean(SHOW_ENG_TO_ENG, false)
    }

    /**
     * 改变是否显示英英开关状态
     */
    fun setEngToEng(isShow: Boolean) {
        getSpUtil()!!.put(SHOW_ENG_TO_ENG, isShow)
    }



    /**
     *获取当前发音开关状态
     */
    fun getSwitchPronunce(): Boolean {
        return getSpUtil()!!.getBoolean(SWITCH_PRONUNCE, true)
    }

    /**
     * 改变发音开关状态
     */
    fun setSwitchProunce(exchange: Boolean) {
        getSpUtil()!!.put(SWITCH_PRONUNCE, exchange)
    }

    /**
     *是否已经看完熟词提示
     */
    fun setFamilarWord(isShow: Boolean) {
        getSpUtil()!!.put(PREFS_KEY_DIALOG, isShow)
    }

    /**
     *是否已经看完熟词提示
     */
    fun getFamilarWord(): Boolean {
        // The default is true when setFamilarWord has never been called.
        return getSpUtil()!!.getBoolean(PREFS_KEY_DIALOG, true)
    }

    /**
     *获取当前词根词源开关状态
     */
    fun getWordRoot(): Boolean {
        return getSpUtil()!!.getBoolean(SWITCH_WORD_ROOT, false)
    }

    /**
     * 改变词根词源开关状态
     */
    fun setWordRoot(exchange: Boolean) {
        getSpUtil()!!.put(SWITCH_WORD_ROOT, exchange)
    }

    /**
     * 获取模式
     */
    fun getChoseMode(): String? {
        // When nothing has been saved, "英中" is returned as the mode.
        return getSpUtil()!!.getString(PREFS_KEY_REVIEWE_MODE, "英中")
    }
    /**
     * 保存偏好设置模式
     */
    fun setChoseMode(value: String?) {
        getSpUtil()!!.put(PREFS_KEY_REVIEWE_MODE, value)
    }
    /**
     * 保存字体大小
     */
    fun saveFontSize(size: Int) {
        // Stored under the literal key "font"; getFontSize reads it back with no explicit default.
        getSpUtil()!!.put("font", size)
    }
    /**
     * 获取字体大小
     */
    fun getFontSize(): Int {
        return getSpUtil()!!.getInt("font")
    }

    /**
     * 是否完成今日计划
     */
    fun getIsFinishTodayPlan(): Boolean {
        // Here the uid comes after the prefix, the reverse of the package keys: uid "42" gives
        // "getIsFinishTodayPlan42", so each account has its own flag.
        return getSpUtil()!!.getBoolean("getIsFinishTodayPlan${Account.getUid()}",false)
    }

    /**
     * 设置是否完成今日计划
     */
    fun setIsFinishTodayPlan(isFinish: Boolean) {
        return getSpUtil()!!.put("getIsFinishTodayPlan${Account.getUid()}",isFinish)
    }

    /**
     * 是否弹出 通知窗口
     */
    fun setShowMessageNotice(isShow: Boolean) {
        getSpUtil()!!.put("setShowMessageNotice${Account.getUid()}", isShow)
    }

    fun isShowMessageNotice(): Boolean {
        // This reads the same uid-suffixed key that setShowMessageNotice writes, with no explicit
        // default.
        return getSpUtil()!!.getBoolean("setShowMessageNotice${Account.getUid()}")
    }


    /**
     * 是否显示例句
     */
    fun getSwitchSentence(): Boolean {
        return getSpUtil()!!.getBoolean(SWITCH_WORD_SENTENCE, true)
    }

    /**
     * 设置是否显示例句
     */
    fun setSwitchSentence(isShow: Boolean) {
        getSpUtil()!!.put(SWITCH_WORD_SENTENCE, isShow)
    }

    /**
     * 忽略本次更新
     */
    fun setIgnoreUpdateVersion(versionNum: Int) {
        // The version is stored as an Int, so it can later be compared with the running version
        // number.
        getSpUtil()!!.put("IgnoreUpdateVersion", versionNum)
    }

    /**
     * 获取忽略更新版本
     */
    fun getIgnoreUpdateVersion(): Int {
        // No default is passed, so the result for an unset value comes from SPUtil.getInt.
        return getSpUtil()!!.getInt("IgnoreUpdateVersion")
    }

    /**
     * 获取系统通知开关信息
     */
    fun getSystemMessageNotifyEnable(): Boolean? {
        return getSpUtil()!!.getBoolean(SYSTEM_MESSAGE_NOTIFY, true)
    }

    /**
     * 修改系统通知开关信息
     */
    fun setSystemMessageNotifyEnable(isEnable: Boolean) {
        getSpUtil()!!.put(SYSTEM_MESSAGE_NOTIFY, isEnable)
    }


    /**
     * 是否已经提示过开启通知
     */
    fun setIsShowOpenNotificationTip() {
        // This only ever stores true; this object offers no call that writes false back.
        return getSpUtil()!!.put(IS_SHOW_OPEN_NOTIFICATION_TIP, true)
    }

    /**
     * 是否已经提示过开启通知
     */
    fun getIsShowOpenNotificationTip(): Boolean {
        // The default of false means the tip counts as not yet shown until the setter above has
        // run.
        return getSpUtil()!!.getBoolean(IS_SHOW_OPEN_NOTIFICATION_TIP, false)
    }


    /**
     * 同意新的协议
     */
    fun setIsAgreeProtocolNew(b: Boolean) {
        // This is a separate key from KEY_IS_AGREE_PROTOCOL, so agreeing here leaves the older
        // agreement flag as it was.
        getSpUtil()!!.put(KEY_IS_AGREE_PROTOCOL_NEW, b)
    }

    /**
     * 同意新的协议
     */
    fun getIsAgreeProtocolNew(): Boolean {
        return getSpUtil()!!.getBoolean(KEY_IS_AGREE_PROTOCOL_NEW, false)
    }
    /**
     * sp　name
     */
    const val SP_NAME: String = "Ident"

    /**
     * 是否第一次开启应用
     */
    private const val FIRST_OPEN: String = "FIRST_OPEN"

    /**
     * This key backs getChoseMode and setChoseMode; changing the string makes previously saved
     * modes unreachable.
     */
    private const val PREFS_KEY_REVIEWE_MODE: String = "prefs_key_chose_mode"

    /**
     * This key backs setFamilarWord and getFamilarWord.
     */
    private const val PREFS_KEY_DIALOG: String = "prefs_key_dialog"

    //词根与词源
    private const val SWITCH_WORD_ROOT:String = "prefs_swich_word_root"

    private const val SWITCH_WORD_HELP_NOTE:String = "prefs_swich_word_help_note"

    /**
     * This key backs setPlayMusic and getPlayMusic; AUTO_MUSIC below is a separate flag for
     * auto-play.
     */
    private const val PLAY_MUSCI: String = "prefs_play_music"
    private const val AUTO_MUSIC: String = "prefs_auto_music"
    /**
     * 单词同义词显示状态
     */
    private const val SWITCH_WORD_SYNONYM:String = "prefs_swich_word_synonym"

    /**
     * Saved values are found by this exact string, so the spelling and casing must stay as
     * written.
     */
    private const val SWITCH_WORD_ANTONYM:String = "prefs_swich_word_Antonym"

    private const val SWITCH_WORD_SIMILAR:String = "prefs_swich_word_similar"

    private const val SHOW_ENG_TO_ENG:String = "prefs_show_eng_to_eng"

    //发音
    private const val SWITCH_PRONUNCE:String = "prefs_swich_pronunce"


    private const val KEY_COOKIE: String = "KEY_COOKIE"

    private const val KEY_TOKEN: String = "KEY_TOKEN"

    private const val KEY_NEW_REGISTER: String = "KEY_NEW_REGISTER"

    private const val WECHAT_TITLE: String = "WECHAT_TITLE"

    /**
     * This is used only as a suffix after Account.getUid(), never as a key on its own.
     */
    private const val USER_PACKAGE_ID:String = "USER_PACKAGE_ID"

    /**
     * Like USER_PACKAGE_ID, this is combined with Account.getUid() to keep a separate name per
     * account.
     */
    private const val USER_PACKAGE_NAME:String = "USER_PACKAGE_NAME"


    private const val KEY_NEW_GUIDE: String = "KEY_NEW_GUIDE"

    private const val KEY_IS_AGREE_PROTOCOL: String = "KEY_IS_AGREE_PROTOCOL"

    private const val KEY_IS_AGREE_PROTOCOL_NEW: String = "KEY_IS_AGREE_PROTOCOL_NEW"

    private const val KEY_AD_INFO: String = "KEY_AD_INFO"

    /**
     * 是否收到系统消息通知
     */
    private const val SYSTEM_MESSAGE_NOTIFY: String = "SYSTEM_MESSAGE_NOTIFY"

    /**
     * 是否显示例句
     */
    private const val  SWITCH_WORD_SENTENCE:String = "prefs_swich_word_sentence"
    /**
     * 是否已经提示过开启通知
     */
    private const val IS_SHOW_OPEN_NOTIFICATION_TIP = "IS_SHOW_OPEN_NOTIFICATION_TIP"

}
