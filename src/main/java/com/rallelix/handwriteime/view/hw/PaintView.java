/*
 * A handwriting pad view that records touch strokes, draws them onto an offscreen bitmap through a
 * pluggable pen model, and sends the recorded points to IMDecoderService once the pen pauses.
 * onTouchEvent routes each gesture: it may pass the touch to surrounding views or to the click
 * callback, and otherwise touch_start, touch_move and touch_up draw through IPenModel and append
 * coordinates to the static mTracks buffer. Each ACTION_UP starts TouchTimer and the next touch
 * cancels it, so recognize(true) runs only after the delay has passed. The candidates then go to
 * HandWriteIME, the first one is committed and the pad is cleared. init must run before touches
 * are recorded, since it creates the bitmap, canvas, paint, buffer and timer.
 */
package com.rallelix.handwriteime.view.hw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.renlenor.fmmkv.FDataStore;

import com.bradara.hw.IMDecoderService;
import com.rallelix.handwriteime.R;
import com.rallelix.handwriteime.helper.DisplayUtil;
import com.rallelix.handwriteime.keyboard.service.HandWriteIME;

import java.util.ArrayList;
import java.util.List;

public class PaintView extends View {
    /**
     * Number of shorts written to mTracks, tested by hasInput and set back to 0 by the timer, the
     * delete view and keyboard mode. Being static, it and mTracks are shared by every PaintView
     * instance.
     */
    private static int mCount;
    /**
     * Points stored as consecutive (x, y) shorts, with the end of a stroke written as (-1, 0);
     * recognize adds (-1, -1) to a copy before decoding.
     */
    private static short[] mTracks;
    /**
     * bitmap的宽度
     */
    private int mWidth;
    /**
     * bitmap的高度
     */
    private int mHeight;

    private Paint mPaint;

    /**
     * Candidate strings in the order the decoder lists them; index 0 is the one committed
     * automatically.
     */
    private List<String> mTextList;

    /**
     * Pen that draws the live stroke and renders it to mCanvas; every pen call is skipped while it
     * is null.
     */
    private IPenModel mIPenModel;

    /*绘制笔画的画布*/
    private Canvas mCanvas;

    private Bitmap mBitmap;

    private boolean init;

    /**
     * 标记是否第一次写
     */
    private boolean isFirstWrite;

    /**
     * 标记是否是键盘识别
     */
    private boolean isKeyboardHw;

    /**
     * 标记进入键盘识别中
     */
    private boolean inKeyboardHw;

    /**
     * True while the first candidate has already been committed automatically, so a later choice
     * has to replace it.
     */
    private boolean defaultHandWrite;

    private HandWriteIME handWriteIME;

    /**
     * Created in init; before that no recognition delay is scheduled.
     */
    private TouchTimer touchTimer;
    /**
     * Incremented once per ACTION_UP.
     */
    int position;

    /**
     * 存储识别首点
     */
    private int[] firstPoints = new int[2];

    private int strokeWidth;

    private View mBottomView;
    private View mRightView;

    private View mDeleteView;

    private boolean isFullHw;
    /**
     * Set by a tap in full-screen mode and cleared when the tap is reported as a click, either by
     * the next touch made with no stroke pending or by MSG_ONE_CLICK 200 ms later.
     */
    private boolean isTouchEnable;

    private boolean isFirstMove;
    private boolean isMove;
    /**
     * Down position used for the 5 px movement test in full-screen and slide modes.
     */
    private float startX, startY;

    private final int MSG_ONE_CLICK = 18;

    private ClickCallBack callback;

    /**
     * Time of the last ACTION_UP in ms, 0 after reset; used to measure the pause before the next
     * stroke.
     */
    private long mLastUpTime;

    private final int SLIDE_INPUT_MAX_DRAW_POINT_COUNT = 20; // 滑动输入的笔画绘制点的数量
    /**
     * One entry per stroke holding the gap since the previous ACTION_UP, 0 for the first; an empty
     * list marks the first stroke since reset.
     */
    private List<Long> mTouchIntervalList = new ArrayList<Long>();
    /**
     * Pause after ACTION_UP before recognition runs while slide input is off.
     */
    private long mSpeedDelayTime = 300L;
    private boolean mIsSlideInput = false;


    public void setIPenModel(IPenModel IPenModel) {
        mIPenModel = IPenModel;
    }

    public void setInKeyboardHw(boolean keyboardHw) {
        inKeyboardHw = keyboardHw;
    }

    public void setRightView(View view) {
        mRightView = view;
    }

    public void setBottomView(View view) {
        mBottomView = view;
    }

    public void setFullHw(boolean fullHw) {
        isFullHw = fullHw;
    }

    public boolean isFirstWrite() {
        return isFirstWrite;
    }

    public void setSpeedDelayTime(long speedDelayTime) {
        this.mSpeedDelayTime = speedDelayTime;
    }

    /**
     * Takes dp and converts it to pixels, whereas initPaintView uses its value as given; has no
     * effect before init has created the paint.
     */
    public void setStrokeWidth(float strokeWidth) {
        if (mPaint != null) {
            mPaint.setStrokeWidth(DisplayUtil.dip2px(getContext(), strokeWidth));
        }
    }

    /**
     * Also does nothing before init; it hands the updated paint to the pen model and redraws.
     */
    public void initPaintView(int strokeWidth, int color) {
        if (mPaint != null) {
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(color);
            if (mIPenModel != null) {
                mIPenModel.setPaint(mPaint);
            }
            invalidate();
        }
    }

    /**
     * The first successful call creates the timer, bitmap, paint, canvas and point buffer; an
     * exception leaves init false, so a later call tries again. Later calls only rebuild the
     * bitmap and canvas when the size changes, which drops whatever was drawn.
     */
    public void init(int width, int height, HandWriteIME handWriteIME) {
        if (!init) {
            try {
                this.mWidth = width;
                this.mHeight = height;
                this.handWriteIME = handWriteIME;
                touchTimer = new TouchTimer();
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                mBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_4444);
                if (mIPenModel != null) {
                    mIPenModel.init();
                }
                initPaint();
                initCanvas();
                initHandWrite();
                // Runs after initHandWrite, so this larger buffer is the one kept; writes still
                // stop once mCount reaches 2048, and the extra room lets recognize write its end
                // marker past mCount.
                mTracks = new short[2048 * 16 - 1];
                mTextList = new ArrayList<>();
                init = true;
            } catch (Exception e) {

            }
        } else {
            if (mWidth != width || mHeight != height) {
                mWidth = width;
                mHeight = height;
                mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                initCanvas();
            }
        }
    }


    /**
     * Stroke width comes from the stored handWritThickness preference in dp, 8 when unset; round
     * joins and caps give round line ends.
     */
    private void initPaint() {
        /*画几何图形的mPaint*/
        strokeWidth = DisplayUtil.dip2px(getContext(), FDataStore.get().getFloat("handWritThickness", 8f));
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.color_FF000000));
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(255);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeMiter(1);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 初始化画布
     */
    private void initCanvas() {
        // Called whenever mBitmap is replaced, so the canvas always targets the current bitmap,
        // and the pen model is initialised again with it.
        mCanvas = new Canvas(mBitmap);
        if (mIPenModel != null) {
            mIPenModel.init();
        }
        mCanvas.drawColor(Color.TRANSPARENT);
    }

    /**
     * 初始化笔迹缓冲区
     */
    private void initHandWrite() {
        // The touch handlers call this lazily when mTracks is null; the count restarts at 0.
        mTracks = new short[2048];
        mCount = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            // Committed strokes from the bitmap first, then the pen model's stroke in progress on
            // top.
            canvas.drawBitmap(mBitmap, 0, 0, mPaint);
            if (mIPenModel != null) {
                mIPenModel.onDraw(canvas, mPaint);
            }
        }
        super.onDraw(canvas);
    }

    public PaintView(Context context) {
        this(context, null);
        // -1 in firstPoints means no stroke has started since the last reset; each constructor in
        // the chain sets it.
        firstPoints[0] = -1;
        firstPoints[1] = -1;
    }

    public PaintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        firstPoints[0] = -1;
        firstPoints[1] = -1;
    }

    public PaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        firstPoints[0] = -1;
        firstPoints[1] = -1;
    }

    public void setDeleteView(View deleteView) {
        mDeleteView = deleteView;
    }

    public void setKeyboardHw(boolean isKeyboardHw) {
        this.isKeyboardHw = isKeyboardHw;
        // Keyboard recognition turns slide input off and gives the pen a limit of 0, which skips
        // its point trimming. Otherwise, once init has supplied the IME, slide input is on and the
        // pen draws only the last 20 points.
        if (isKeyboardHw) {
            this.mIsSlideInput = false;
            if (mIPenModel != null) {
                mIPenModel.setMaxDrawPointCount(0);
            }
        } else {
            // Before init, leaving keyboard mode changes nothing.
            if (handWriteIME == null) return;
            this.mIsSlideInput = true;
            if (mIPenModel != null) {
                mIPenModel.setMaxDrawPointCount(SLIDE_INPUT_MAX_DRAW_POINT_COUNT);
            }
        }
    }

    /**
     * Compares raw screen coordinates with the view's bounds on screen, edges included: a view at
     * (0, 500) measuring 100x50 contains (100, 550) but not (101, 550).
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * Cancels pending recognition and clears the buffer and the drawing without decoding what was
     * written.
     */
    public void removeTouchTimer() {
        if (touchTimer != null) {
            touchTimer.removeTimer();
        }
        mCount = 0;
        reset();
    }

    public boolean hasInput() {
        return mCount > 0;
    }

    /**
     * Erases the drawing and pen state, forgets stroke timing, leaves keyboard recognition and
     * clears the first point; mCount is left to the caller.
     */
    public void reset() {
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        if (mIPenModel != null) {
            mIPenModel.reset();
        }
        this.mTouchIntervalList.clear();
        this.mLastUpTime = 0;
        invalidate();
        inKeyboardHw = false;
        firstPoints[0] = -1;
        firstPoints[1] = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In pad mode, a down on the delete view discards the writing and lets the base view
        // handle the touch. In keyboard mode, a down made outside an ongoing keyboard recognition
        // starts from an empty pad.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!isKeyboardHw) {
                if (mDeleteView != null && isTouchPointInView(mDeleteView, (int) event.getRawX(), (int) event.getRawY())) {
                    removeTouchTimer();
                    return super.onTouchEvent(event);
                }
            } else {
                if (!inKeyboardHw) {
                    reset();
                    mCount = 0;
                }
            }
        }

        // Checked only before the first stroke of a session in pad mode. Touches on the right or
        // bottom views are left to them, and in full-screen mode a touch after a tap is reported
        // as a click instead of being drawn.
        if (firstPoints[0] == -1 && !isKeyboardHw && !this.mIsSlideInput) {
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();
            if (mRightView != null && isTouchPointInView(mRightView, eventX, eventY)) {
                return super.onTouchEvent(event);
            }
            if (mBottomView != null && isTouchPointInView(mBottomView, eventX, eventY)) {
                return super.onTouchEvent(event);
            }
            if (isFullHw && isTouchEnable) {
                isTouchEnable = false;
                if (callback != null) {
                    callback.onClick(true);
                }
                return super.onTouchEvent(event);
            }
        }

        // The pen model sees every event before this view records points, and it always gets the
        // current paint.
        if (mIPenModel != null) {
            if (mPaint != null) {
                mIPenModel.setPaint(mPaint);
            }
            mIPenModel.onTouchEvent(event, mCanvas);
        }
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstPoints[0] = x;
                firstPoints[1] = y;
                if (touchTimer != null) {
                    touchTimer.removeTimer();
                }
                touch_start(x, y);
                // In pad mode, record how long the pen was lifted before this stroke; slide mode
                // instead waits for movement before sending its first point.
                if (!this.mIsSlideInput) {
                    if (this.mTouchIntervalList.isEmpty()) {
                        isFirstWrite = true;
                    }
                    if (mLastUpTime > 0) {
                        this.mTouchIntervalList.add(System.currentTimeMillis() - mLastUpTime);
                    } else {
                        this.mTouchIntervalList.add(0L);
                    }
                } else {
                    isFirstMove = true;
                }

                if (isFullHw || this.mIsSlideInput) {
                    startX = event.getX();
                    startY = event.getY();
                    isMove = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchTimer != null) {
                    touchTimer.removeTimer();
                }
                touch_move(x, y);
                if (isFullHw) {
                    // A shift of more than 5 px from the down point on either axis counts as a
                    // move: down at (100, 100) and a move to (104, 106) qualify through dy = 6.
                    if ((event.getX() - startX > 5 || event.getX() - startX < -5)
                            || (event.getY() - startY > 5 || event.getY() - startY < -5)) {
                        isMove = true;
                        if (callback != null) {
                            callback.onMove();
                        }
                    }
                } else if (this.mIsSlideInput) {
                    if ((event.getX() - startX > 5 || event.getX() - startX < -5)
                            || (event.getY() - startY > 5 || event.getY() - startY < -5)) {
                        // The first qualifying move sends the down point with mode 1, then each
                        // move sends its own point with mode 2; ACTION_UP sends mode 3.
                        if (isFirstMove) {
                            isFirstMove = false;
                            this.slideInput(firstPoints[0], firstPoints[1], 1);
                        }
                        this.slideInput(x, y, 2);
                    }
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                // A full-screen tap is not recognised; mHandler turns it into a click 200 ms later
                // unless a new touch claims it first.
                if (isFullHw && !isMove) {
                    isTouchEnable = true;
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_ONE_CLICK, 200);
                    }
                } else {
                    if (!this.mIsSlideInput) {
                        // Decoding waits for the timer; this call does not decode.
                        recognize(false);
                    } else {
                        this.slideInput(x, y, 3);
                    }
                }
                // Restarting the timer on every up means recognition runs only after the pen has
                // stayed lifted for the delay, since the next down or move cancels it.
                if (touchTimer != null) {
                    if (!this.mIsSlideInput) {
                        touchTimer.startTimer(mSpeedDelayTime);
                    } else {
                        touchTimer.startTimer(100);
                    }

                }
                isFirstWrite = false;
                break;
        }
        invalidate();
        // Returning false on ACTION_DOWN stops this view from receiving the rest of the gesture.
        // This happens in slide mode, and in keyboard mode outside keyboard recognition.
        if ((!isKeyboardHw && !mIsSlideInput) || inKeyboardHw) {
            return true;
        } else {
            return false;
        }
    }

    private void touch_start(float x, float y) {
        if (!this.mIsSlideInput) {
            if (mTracks == null) {
                initHandWrite();
            }
        }
        try {
            if (mIPenModel != null) {
                mIPenModel.startTouch(x, y);
            }
            if (!this.mIsSlideInput) {
                // Each point takes two shorts; once mCount reaches 2048 further points are
                // dropped, and any exception here is ignored.
                if (mCount < 2048) {
                    mTracks[mCount++] = (short) x;
                    mTracks[mCount++] = (short) y;
                }
            }
        } catch (Exception ignore) {
        }
    }

    private void touch_up() {
        if (!this.mIsSlideInput) {
            if (mTracks == null) {
                initHandWrite();
            }
        }
        try {
            if (mIPenModel != null)
                mIPenModel.upTouch(mCanvas, mPaint);
            position++;
            if (!this.mIsSlideInput) {
                if (mCount < 2048) {
                    // (-1, 0) separates strokes in the buffer.
                    mTracks[mCount++] = (short) -1;
                    mTracks[mCount++] = 0;
                }
            }

            // Read by the next ACTION_DOWN to log the pause between strokes.
            mLastUpTime = System.currentTimeMillis();
        } catch (Exception ignore) {
        }
    }

    private void touch_move(float x, float y) {
        if (!this.mIsSlideInput) {
            if (mTracks == null) {
                initHandWrite();
            }
        }
        try {
            if (mIPenModel != null) {
                mIPenModel.moveTouch(x, y);
            }
            if (!this.mIsSlideInput) {
                if (mCount < 2048) {
                    mTracks[mCount++] = (short) x;
                    mTracks[mCount++] = (short) y;
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 手写识别
     */
    private void recognize(boolean isTimer) {
        // A full-screen tap has no stroke to decode, so it only clears the first point.
        if (isFullHw && !isMove) {
            firstPoints[0] = -1;
            firstPoints[1] = -1;
            return;
        }
        if (mCount < 2048) {
            // The copy gets the (-1, -1) terminator, so mTracks can keep growing if another stroke
            // follows; with mCount 40 the copy gets -1 at indexes 40 and 41.
            short[] tracks = mTracks.clone();
            tracks[mCount] = -1;
            tracks[mCount + 1] = -1;
            // Only the timer path decodes: it sends the copy, loads the candidates and notifies
            // the callback.
            if (isTimer) {
                firstPoints[0] = -1;
                firstPoints[1] = -1;
                IMDecoderService.hwRecognize(tracks, 10, 33287);
                getDefaultHandWriteText();
                if (callback != null) {
                    callback.onUp();
                }
            }

        } else if (isTimer) {
            // A full buffer is not decoded; the timer only leaves keyboard recognition.
            inKeyboardHw = false;
        }
    }

    /**
     * Needs candidates from an earlier recognition and the IME from init. If the top candidate was
     * already committed automatically, index 0 keeps it and any other index calls backspace before
     * committing the chosen string; otherwise the chosen string is committed. The decoder is then
     * told the choice, and the list is refilled from its new candidates.
     */
    public void selectHandWriteText(int selectIndex) {
        if (defaultHandWrite) {
            if (selectIndex != 0) {
                handWriteIME.backspace();
                String result = mTextList.get(selectIndex);
                handWriteIME.commitInputText(result);
            }
        } else {
            String result = mTextList.get(selectIndex);
            handWriteIME.commitInputText(result);
        }
        defaultHandWrite = false;
        IMDecoderService.selectCand(selectIndex);
        mTextList.clear();
        int count = IMDecoderService.getCandCount();
        for (int i = 0; i < count; i++) {
            mTextList.add(IMDecoderService.getCandString(i));
        }
        handWriteIME.setWordsSuggestionBeans(mTextList);
    }

    /**
     * Loads all candidates and shows them, then commits the first one unless the list is empty,
     * recording the outcome in defaultHandWrite.
     */
    private void getDefaultHandWriteText() {
        mTextList.clear();
        int count = IMDecoderService.getCandCount();
        for (int i = 0; i < count; i++) {
            mTextList.add(IMDecoderService.getCandString(i));
        }
        handWriteIME.setWordsSuggestionBeans(mTextList);
        if (mTextList.isEmpty()) {
            defaultHandWrite = false;
            return;
        }
        handWriteIME.commitInputText(mTextList.get(0));
        defaultHandWrite = true;
    }

    private void slideInput(int x, int y, int mode) {

    }

    /**
     * Runs on the main thread; MSG_ONE_CLICK turns a pending full-screen tap into a click.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ONE_CLICK) {
                isTouchEnable = false;
                if (callback != null) {
                    callback.onClick(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    public interface ClickCallBack {
        void onClick(boolean click);

        void onMove();

        void onUp();
    }

    /**
     * Delayed recognition trigger, posted on the looper of the thread that created it in init;
     * mTimerPending records whether a run is queued, so removeTimer can report it.
     */
    public class TouchTimer extends Handler implements Runnable {

        private boolean mTimerPending = false;

        /**
         * Drops any queued run first, so at most one is pending.
         */
        public void startTimer(long delayTime) {
            touchTimer.removeTimer();
            postDelayed(TouchTimer.this, delayTime);
            mTimerPending = true;
        }

        public boolean removeTimer() {
            if (!mTimerPending) {
                return false;
            }
            mTimerPending = false;
            this.removeCallbacks(this);
            return true;
        }

        @Override
        public void run() {
            if (!mIsSlideInput) {
                recognize(true);
            }

            mCount = 0;
            reset();
            mTimerPending = false;
        }

    }
}
