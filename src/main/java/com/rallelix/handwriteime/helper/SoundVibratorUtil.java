/*
 * Gives key-press feedback: a short vibration and a click sound whose strength and volume come
 * from the vibratorProcess and soundProcess values in FDataStore, each defaulting to 50. The
 * shared instance gets the vibrator at construction, while the SoundPool is built and the sound
 * loaded lazily on the first playSound call. Settings are reread on every call, so changes apply
 * to the next key press.
 */
package com.rallelix.handwriteime.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import cn.renlenor.fcore.app.AppContext;
import cn.renlenor.fmmkv.FDataStore;

import com.rallelix.handwriteime.R;

/**
 * <p>描述:声音震动工具</P>
 */
public class SoundVibratorUtil {

    private static SoundVibratorUtil mSoundVibratorUtil = new SoundVibratorUtil();

    public static SoundVibratorUtil getInstance() {
        return mSoundVibratorUtil;
    }


    private SoundPool mSoundPool;
    private int mSoundId;
    private float mSoundRate;
    private Vibrator mVibrator;
    /**
     * Overwritten by openVibrator from storage before use; the initial 100 is not read there.
     */
    private float vibratorProcess = 100;
    private boolean mPlayOnLoad;

    //声音最大播放数量
    private static final int MAX_SOUND_PLAY = 6;

    public SoundVibratorUtil() {
        mVibrator = (Vibrator) AppContext.INSTANCE.getSystemService(Context.VIBRATOR_SERVICE);
        mSoundRate = 1.0f;
    }


    /**
     * 开启声音和震动
     */
    public void startVibratorSound() {
        openVibrator();
        playSound();
    }

    /**
     * 开始震动
     */
    public void openVibrator() {
        try {
            if (mVibrator != null) {

                vibratorProcess = FDataStore.get().getFloat("vibratorProcess", 50f);
                if (vibratorProcess <= 0) return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Fires a 28 ms pulse with amplitude value plus 100, for example 50 gives 150;
                    // VibrationEffect needs 1 to 255, so stored values up to 155 fit.
                    mVibrator.vibrate(VibrationEffect.createOneShot(28, (int) (vibratorProcess + 100)));
                } else {
                    // Before Android 8 there is no amplitude, so the value becomes the duration in
                    // milliseconds, for example 50 ms.
                    mVibrator.vibrate((int) vibratorProcess);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSound() {

        // The setting is stored as a float; zero means sound is off.
        float soundSure = FDataStore.get().getFloat("soundProcess", 50f);
        if (soundSure == 0) {
            return;
        }
        int soundProcess = (int) soundSure;
        // Maps the stored value to a volume, for example 50 gives 0.5 for both channels; the
        // fraction is dropped first, so 50.9 also gives 0.5.
        mSoundRate = soundProcess / 100f;


        if (mSoundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 5.0以后使用新的方法来获取实例
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();
                mSoundPool = new SoundPool.Builder()
                        .setMaxStreams(MAX_SOUND_PLAY)
                        .setAudioAttributes(attributes)
                        .build();
            } else {
                mSoundPool = new SoundPool(MAX_SOUND_PLAY, AudioManager.STREAM_MUSIC, 0);
            }
            mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                @Override
                public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                    // Status 0 means loaded; the flag makes the listener play at most once, for
                    // the press that triggered loading, using the latest volume.
                    if (status == 0 && mPlayOnLoad) {
                        mPlayOnLoad = false;
                        soundPool.play(sampleId, mSoundRate, mSoundRate, 0, 0, 1);
                    }
                }
            });
            mSoundId = mSoundPool.load(AppContext.INSTANCE, R.raw.ime_voice, 1);
            // Until the load completes play returns 0 and nothing sounds; the listener then plays it.
            mPlayOnLoad = mSoundPool.play(mSoundId, mSoundRate, mSoundRate, 0, 0, 1) == 0;
        } else {
            // Up to MAX_SOUND_PLAY streams can sound at once, so quick presses overlap.
            mSoundPool.play(mSoundId, mSoundRate, mSoundRate, 0, 0, 1);
        }
    }
}
