/*
 * Reads a list of words aloud in order as a foreground service: a bound client passes word ids and
 * a ServiceCallback to the binder, getWordInfo fetches each word's details over HTTP, and playWord
 * plays its audio, replaying it until readTime plays are counted before moving to the next index.
 * A notification with previous, play, next and close buttons sends start commands back into
 * onStartCommand, and it is rebuilt on each state change so the play icon follows isPlaying.
 * curPos, data, currentDisposable and isPlaying are shared between the binder methods, the
 * notification handlers and the network and player callbacks.
 */
package com.privetix.greword.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.privetix.common.utils.LogUtil;
import com.privetix.common.utils.ToastUtils;
import com.privetix.common.utils.audio.helper.MediaPlayerHelp;
import com.privetix.common.utils.audio.helper.OnMediaPlayerHelperListener;
import com.privetix.factory.base.BaseResult;
import com.privetix.factory.data.recite.WordSimpleInfoBean;
import com.privetix.factory.net.BaseObserver;
import com.privetix.factory.net.HttpUtil;
import com.privetix.greword.R;
import com.privetix.greword.ui.word.ReadAloudActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PlayWordService extends Service {
    private String TAG = PlayWordService.class.getSimpleName();
    /**
     * Index into idList of the word being fetched or played; a value at or beyond the list size
     * ends the session.
     */
    private int curPos;
    /**
     * Details of the current word; playWord reads audio paths and the play counters from this
     * field.
     */
    private WordSimpleInfoBean data;

    /**
     * The most recent word request, kept so that pause, stop, close and the close button can
     * cancel a response that has not arrived yet.
     */
    private Disposable currentDisposable;
    /**
     * Id of the last word reported through setPlayStatus or onError, so each word is reported at
     * most once.
     */
    private String wordId;
    private ArrayList<String> idList;

    public static final int NOTIFICATION_ID = 1 ;

    private MediaPlayerHelp mediaPlayerHelp;
    private ServiceCallback serviceCallback;
    private PlayServiceBinder playServiceBinder;

    public static final String ACTION_SERVICE = "com.privetix.greword.service.PlayWordService.ServiceReceiver" ;
    public static final String ACTION_PLAY_PAUSE = "thinku.com.wordy.play_state";
    public static final String ACTION_PREV = "com.privetix.greword.notify.prev";
    public static final String ACTION_CLOSE = "com.privetix.greword.notify.close";
    public static final String ACTION_NEXT = "com.privetix.greword.notify.next";
    IntentFilter intentFilter ;
    NotificationManager notificationManager;

    public boolean isLocalReadSentence;
    public int readTime = 1 ;
    private boolean isPlaying = true; //自动播放，暂停


    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.logE(TAG, "onServiceDisconnected");
        initReceiver();
        mediaPlayerHelp = MediaPlayerHelp.getInstance();
        playServiceBinder = new PlayServiceBinder();
    }

    private void initReceiver() {
        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SERVICE);
    }



    /**
     * Handles taps on the notification buttons, which arrive as the "code" extra set in
     * getRemoteViews. Codes 1 to 3 act only after onCreate has made the binder, and each ends by
     * rebuilding the notification.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the system may restart the service with a null intent
        int code = intent == null ? -1 : intent.getIntExtra("code", -1);
        LogUtil.logI(TAG, "code = " + code + " 是否执行" + (playServiceBinder == null));
        switch (code) {
            // This branch doesn't touch the media player: both paths call setPlayStatusWithUser
            // and differ only in which way isPlaying is flipped, and the rebuilt notification then
            // shows the other icon.
            case 1:
                if (playServiceBinder != null) {
                    if (isPlaying) {
                        if (serviceCallback != null) {
                            serviceCallback.setPlayStatusWithUser();
                        }
                        isPlaying = false;
                    } else {
                        if (serviceCallback != null) {
                            serviceCallback.setPlayStatusWithUser();
                        }
                        isPlaying = true;
                    }
                    startforeground();
                }
                break;
            case 2:
                if (playServiceBinder != null) {
                    playServiceBinder.playPre();
                    startforeground();
                }
                break;
            case 3:
                if (playServiceBinder != null) {
                    playServiceBinder.playNext();
                    startforeground();
                }

                break;
            // Close tears down the notification, the request and the player but leaves the service
            // running.
            case 4:
                if (notificationManager != null) {
                    notificationManager.cancel(NOTIFICATION_ID);
                }
                stopForeground(true);
                if (currentDisposable != null) {
                    currentDisposable.dispose();
                }
                mediaPlayerHelp.stop();
                if (serviceCallback != null) {
                    serviceCallback.onNoticationCancel();
                }
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtil.logI(TAG, "onBind");
        return playServiceBinder;
    }

    /**
     * Builds the notification and calls startForeground each time it is called; reusing
     * NOTIFICATION_ID replaces the shown notification instead of adding another.
     */
    private void startforeground() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, ReadAloudActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android keeps the settings of a channel whose ID is already registered, so the
            // settings here take effect only the first time; vibration is turned off before
            // registering, which overrides the enableVibration(true) set in
            // createNotificationChannel.
            NotificationChannel notificationChannel = createNotificationChannel();
            notificationChannel.enableVibration(false);
            notificationManager.createNotificationChannel(notificationChannel);
            notification = new Notification.Builder(this, notificationChannel.getId())
                    .setContentTitle("速记GRE单词")
                    .setContentText("单词")
                    .setCustomContentView(getRemoteViews())
                    .setSmallIcon(R.mipmap.logo_28)
                    .setCustomBigContentView(getRemoteViews())
                    .setContentIntent(pendingIntent).build();
        } else {
            notification = new Notification.Builder(this)
                    .setContentTitle("速记GRE单词")
                    .setContentText("单词")
                    .setContent(getRemoteViews())
                    .setSmallIcon(R.mipmap.logo_28)
                    .setContentIntent(pendingIntent)
                    .build();
        }
        startForeground(NOTIFICATION_ID, notification);
    }




    /**
     * One Intent object is reused for all four buttons. PendingIntent keeps the extras it had at
     * creation, and the request codes 11 to 14 keep them as separate PendingIntents. With a shared
     * request code, FLAG_UPDATE_CURRENT would overwrite the single PendingIntent's extras, and
     * every button would send code 4.
     */
    private RemoteViews getRemoteViews() {
        Intent serviceIntent = new Intent(this, PlayWordService.class);

        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.notification_remote_view);
        //给每个按钮设置不同的点击事件
        serviceIntent.putExtra("code", 1);
        PendingIntent play_toggle = PendingIntent.getService(this, 11, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        serviceIntent.putExtra("code", 2);
        PendingIntent prev = PendingIntent.getService(this, 12, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        serviceIntent.putExtra("code", 3);
        PendingIntent next = PendingIntent.getService(this, 13, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        serviceIntent.putExtra("code", 4);
        PendingIntent close = PendingIntent.getService(this, 14, serviceIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        // The icon follows isPlaying: play_sus while true, play_do while false.
        if (isPlaying) {
            remoteViews.setImageViewResource(R.id.iv_play, R.mipmap.play_sus);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play, R.mipmap.play_do);
        }
        remoteViews.setOnClickPendingIntent(R.id.iv_pre, prev);
        remoteViews.setOnClickPendingIntent(R.id.iv_play, play_toggle);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, next);
        remoteViews.setOnClickPendingIntent(R.id.iv_delete, close);
        return remoteViews;
    }

    private NotificationChannel createNotificationChannel() {
        String channelID = "lgw";
        String channelNAME = "PlayService";
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, NotificationManager.IMPORTANCE_HIGH);
        //设置通道描述
        channel.setDescription("playword");
        //是否开启指示灯
        channel.enableLights(true);
        //闪光颜色
        channel.setLightColor(Color.RED);
        //是否允许震动
        channel.enableVibration(true);
        //震动模式
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        //是否显示角标
        channel.setShowBadge(false);
        return channel;
    }


    /**
     * 获取单词信息
     */
    private void getWordInfo() {
        // With no ids set, nothing is fetched and no callback fires.
        if (idList == null || idList.size() == 0) {
            return;
        }
        // Past the last index, for example curPos 10 with 10 ids, the session ends and the
        // callback gets progress equal to the list size.
        if (curPos >= idList.size()) {
            ToastUtils.showShort("朗读完毕");
            if (serviceCallback != null) {
                serviceCallback.readFinid();
                serviceCallback.setProgress(idList.size());
            }
            return;
        }

        // The disposable is saved when the request is subscribed, so a pause or stop issued before
        // the response arrives can cancel it; otherwise onSuccess would start the next word
        // anyway.
        HttpUtil.getSimpleWordInfo(idList.get(curPos))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        currentDisposable = disposable;
                    }
                })
                .subscribe(new BaseObserver<BaseResult<WordSimpleInfoBean>>() {
                    @Override
                    protected void onSuccess(BaseResult<WordSimpleInfoBean> wordSimpleInfoBeanBaseResult) {
                        if (serviceCallback != null) {
                            serviceCallback.setProgress(curPos);
                            serviceCallback.showWord(wordSimpleInfoBeanBaseResult.getData());
                        }

                        // The fetched bean replaces data before playWord, because playWord plays
                        // from this field.
                        data = wordSimpleInfoBeanBaseResult.getData();
                        playServiceBinder.playWord(data);
                    }
                });
    }


    /**
     * Releases the player, removes the notification and cancels any pending word request.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayerHelp.destory();
        stopForeground(true);
        if (currentDisposable != null) {
            currentDisposable.dispose();
        }
    }


    /**
     * Handle returned from onBind; clients drive playback through these methods, which share the
     * service's fields.
     */
    public class PlayServiceBinder extends Binder {
        public PlayWordService getService() {
            return PlayWordService.this;
        }

        public void setIsReadSentence(boolean isReadSentence){
            isLocalReadSentence = isReadSentence ;
        }

        public void setReadTimes(int times){
            readTime = times ;
        }

        //设置开始位置
        public void setPostion(int postion) {
            curPos = postion;
            getWordInfo();
        }

        //继续播放
        public void resume() {
            // Rebuilds the notification with the playing icon, then restarts the current word
            // through playWord, which sets its audio path again.
            isPlaying = true;
            startforeground();
            MediaPlayerHelp.getInstance().resume();
            playWord(data);
        }

        //暂停播放
        public void pause() {
            mediaPlayerHelp.pause();
            isPlaying = false;
            startforeground();
            // Cancelling the pending fetch stops a response that is still on its way from starting
            // the next word while paused.
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }

        //播放上一个
        public void playPre() {
            // Stepping back from index 0 stays at 0 and fetches the first word again.
            curPos--;
            if (curPos < 0) {
                curPos = 0;
            }
            getWordInfo();
        }

        public void playNext() {
            curPos++;
            getWordInfo();
        }

        /**
         * Counts one completed play of the current bean, sets isSentencePlay and replays; playWord
         * then decides whether the count reached readTime.
         */
        private void playNext(WordSimpleInfoBean data) {
            data.setSentencePlay(true);
            data.setTimes(data.getTimes()+1);
            playWord(data);
        }

        /**
         * Playback reads the service field data; the argument is used only to compare ids in
         * onStart and onError. Each completion with isSentencePlay false adds one to times, and
         * one with it true only clears the flag. Example with word-only reading and readTime 2,
         * starting at times 0: play, times becomes 1, play again, times becomes 2, then 2 < 2
         * fails and curPos advances.
         */
        public void playWord(final WordSimpleInfoBean wordSimpleInfoBean) {
            if(data == null){
                ToastUtils.showShort("没有数据");
                return;
            }

            if (data.getTimes() < readTime) {
                String path;
                // In sentence mode the flag picks the source: with isSentencePlay false the
                // sentence text is sent to an online speech service, and with it true the word's
                // US audio plays. An empty sentence clears the flag after the path has already
                // been chosen.
                if(isLocalReadSentence){
                    //同时朗读句子
                    if(data.isSentencePlay()){
                        path = data.getUs_audio() ;
                    }else {
                        path = "http://dict.youdao.com/dictvoice?audio=" + data.getSentence() ;
                    }

                    if(TextUtils.isEmpty(data.getSentence())){
                        data.setSentencePlay(false);
                    }
                }else {
                    //只读单词
                    path = data.getUs_audio() ;
                    data.setSentencePlay(false);
                }

                mediaPlayerHelp.setPath(path, true);
                mediaPlayerHelp.setOnMediaPlayerHelperListener(new OnMediaPlayerHelperListener() {
                    @Override
                    public void onPrepared(int duration) {
                        if (mediaPlayerHelp.isPlaying()) {
                            mediaPlayerHelp.pause();
                        }
                        mediaPlayerHelp.start();
                    }

                    @Override
                    public void onStart() {
                        // Repeated plays of the same word don't report again, because wordId
                        // already matches its id.
                        if (serviceCallback != null && !TextUtils.equals(wordId, wordSimpleInfoBean.getId())) {
                            wordId = wordSimpleInfoBean.getId();
                            serviceCallback.setPlayStatus();
                        }
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onResume() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onComplete() {
                        //isSentencePlay 为真时不统计次数
                        if (!data.isSentencePlay()){
                            playNext(data);
                        }else {
                            data.setSentencePlay(false);
                            playWord(data);
                        }
                    }

                    @Override
                    public void onError(String path) {
                        // onStart and onError share wordId, so an error is not reported for a word
                        // whose start was already reported.
                        if (serviceCallback != null && !TextUtils.equals(wordId, wordSimpleInfoBean.getId())) {
                            wordId = wordSimpleInfoBean.getId();
                            serviceCallback.onError();
                        }
                    }
                });
            } else {
                // The read count for this word has been reached, so the next id is fetched.
                curPos++;
                getWordInfo();
            }
        }

        /**
         * 设置数据
         * @param ids
         */
        public void setData(ArrayList<String> ids, ServiceCallback serviceCallback) {
            PlayWordService.this.idList = ids;
            PlayWordService.this.serviceCallback = serviceCallback;
            startforeground() ;
            getWordInfo();
        }

        public void release() {
            mediaPlayerHelp.destory();
            stopForeground(true);
            stopSelf();
        }

        public void togglePlayBtn(){
        }

        public void stop(){
            mediaPlayerHelp.stop();
            isPlaying = false;
            // Unlike stopNoNotification, this rebuilds the notification so it shows the paused
            // icon.
            startforeground() ;
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }

        //不发送通知
        public void stopNoNotification(){
            mediaPlayerHelp.stop();
            if (currentDisposable != null) {
                currentDisposable.dispose();
            }
        }


        /**
         * Unlike stop, this also releases the player and ends the service through stopSelf.
         */
        public void close(){
            if(mediaPlayerHelp!=null){
                mediaPlayerHelp.stop();
            }
            mediaPlayerHelp.destory();
            if(currentDisposable!=null){
                currentDisposable.dispose();
            }
            stopForeground(true);
            stopSelf();
        }

    }
}
