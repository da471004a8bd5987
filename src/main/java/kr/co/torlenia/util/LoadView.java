/*
 * Shows the startup screens and a loading progress bar on an Android canvas through a small state
 * machine. A background thread only calls postInvalidate at a fixed pace; each onDraw first
 * advances the state from elapsed time, its own frame count or SImage's shared load counters, then
 * draws that state's bitmaps from common.pkg. setState resets those counters and, on the way to
 * the progress state, sends the handler messages; the progress state gives way to a final screen
 * once loading reports done. A release on that screen leads to state 5, where onDraw sets SImage's
 * load state to 2 and remove stops the thread and frees the images.
 */
package kr.co.torlenia.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import kr.co.torlenia.godofgostop.MainActivity;

public class LoadView extends View implements Runnable {
    Activity mActivity;
	public LoadView(Activity context) {
		super(context);
        mActivity = context;
		m_pntMain = new Paint(Paint.FILTER_BITMAP_FLAG);
		m_pntMain.setTypeface(Typeface.SERIF);
		m_pntMain.setAntiAlias(true);
        m_nCount = 0;
        m_frame = 0;
        // Holds the bitmaps onDraw picks by index; remove releases them.
        pkgImage = new PKGImage(mActivity, "common.pkg");
        // Runs before the thread starts; if no loading work is left, setState goes straight to
        // state 10.
        setState(0);
        isThread = true;
        srcRect = new Rect();
        desRect = new Rect();
        
        // The thread only requests redraws; states change inside onDraw and onTouchEvent.
        thread = new Thread(this);
        thread.start();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        DLog.d("test", "touch:"+event.getAction()+"/"+m_nState);
        // Only a release on the finished screen (state 10) moves on to state 5.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(m_nState == 10)
                setState(5);
        }
        
		// Returning true consumes every event, which Android needs after ACTION_DOWN for the later
		// ACTION_UP to arrive here.
		return true;
	}
    public void run(){
        // Loops until remove clears isThread; redraws come every 100 ms in states 1 and 3 and
        // every 50 ms otherwise, which also paces the count-based animations.
        while(isThread) {
            try {
                if(m_nState == 1)
                    Thread.sleep(100);
                else if(m_nState == 3)
                    Thread.sleep(100);
                else
                    Thread.sleep(50);
                postInvalidate();
            } catch(Exception e){}
        }
    }
	@Override
	protected void onDraw(Canvas canvas) {
		// Positions below are laid out for 480x800 and scaled by width/480 and height/800.
		int width = FHView.getScreenWidth(mActivity);
		int height = FHView.getScreenHeight(mActivity);
        
        // setState zeroes the count, so the first frame after a state change sees 1.
        m_nCount++;
        
        switch(m_nState) {
        case 0:
            // State 0 lasts three seconds from the setState that entered it.
            if(m_lTime + 3000 < System.currentTimeMillis())
            {
                setState(2);
            }
            break;
        case 1:
            // Ends after count 63, which is step 23 of the sequence below.
            if(m_nCount > 63)
            {
                setState(2);
            }
            break;
        case 5:
            // Returns before drawing: remove nulls pkgImage and stops the thread, and any later
            // onDraw returns here too because the state stays 5.
            SImage.m_nLoadState = 2;
            remove();
            return;
        case 3:
            // Waits until SImage.m_nLoadState equals 1, then shows the final screen.
            if(SImage.m_nLoadState == 1)
                setState(10);
            else {
                m_frame++;
                if(m_frame == 4) m_frame = 0;
            }
            break;
        case 4:
            setState(10);
            break;
        }
        switch(m_nState) {
        case 0:
            canvas.drawRGB(255,255,255);
            canvas.drawBitmap(pkgImage.get(0), width*266/480, height*13/800, m_pntMain);
            canvas.drawBitmap(pkgImage.get(1), width*38/480, height*292/800, m_pntMain);
            break;
        case 1:
            canvas.drawRGB(255,255,255);
            
            // Count 4 jumps to 40 and draws nothing more that frame, so after three plain white
            // frames the next frame is step 1.
            if(m_nCount > 3 && m_nCount < 37)
                m_nCount = 40;
            else if(m_nCount >= 40) {
                int step = m_nCount-40;
                if(step == 1) {
                    m_pntMain.setAlpha(76);
                    canvas.drawBitmap(pkgImage.get(10), width*219/480, height*353/800, m_pntMain);
                }
                else if(step == 2) {
                    m_pntMain.setAlpha(127);
                    canvas.drawBitmap(pkgImage.get(10), width*219/480, height*321/800, m_pntMain);
                }
                else {
                    // Image 10 fades in over steps 1 and 2 while moving up, then holds its last
                    // place; from step 4 one of images 5 to 9 shows per step, with 9 kept from
                    // step 8 on.
                    if(step >= 3)
                        canvas.drawBitmap(pkgImage.get(10), width*219/480, height*279/800, m_pntMain);
                    if(step >= 4) {
                        if(step < 5) canvas.drawBitmap(pkgImage.get(5), width*165/480, height*339/800, m_pntMain);
                        else if(step < 6) canvas.drawBitmap(pkgImage.get(6), width*154/480, height*297/800, m_pntMain);
                        else if(step < 7) canvas.drawBitmap(pkgImage.get(7), width*164/480, height*194/800, m_pntMain);
                        else if(step < 8) canvas.drawBitmap(pkgImage.get(8), width*164/480, height*163/800, m_pntMain);
                        else canvas.drawBitmap(pkgImage.get(9), width*164/480, height*164/800, m_pntMain);
                    }
                    if(step >= 9) {
                        if(step < 10) {
                            m_pntMain.setAlpha(76);
                            canvas.drawBitmap(pkgImage.get(12), width*80/480, height*413/800, m_pntMain);
                        }
                        else if(step < 11) {
                            m_pntMain.setAlpha(127);
                            canvas.drawBitmap(pkgImage.get(12), width*80/480, height*413/800, m_pntMain);
                        }
                        else {
                            canvas.drawBitmap(pkgImage.get(12), width*80/480, height*413/800, m_pntMain);
                            canvas.drawBitmap(pkgImage.get(11), width*80/480, height*477/800, m_pntMain);
                            // Steps 14 to 18 each flash one overlay, moving left to right along
                            // the row.
                            switch(step) {
                            case 14: canvas.drawBitmap(pkgImage.get(13), width*80/480, height*413/800, m_pntMain); break;
                            case 15: canvas.drawBitmap(pkgImage.get(14), width*112/480, height*413/800, m_pntMain); break;
                            case 16: canvas.drawBitmap(pkgImage.get(15), width*171/480, height*413/800, m_pntMain); break;
                            case 17: canvas.drawBitmap(pkgImage.get(16), width*260/480, height*413/800, m_pntMain); break;
                            case 18: canvas.drawBitmap(pkgImage.get(17), width*365/480, height*413/800, m_pntMain); break;
                            default:
                                break;
                            }
                        }
                    }
                }
            }
            // Restores full opacity so the fades here don't carry into later frames or states.
            m_pntMain.setAlpha(255);
            break;
        case 3:
            canvas.drawRGB(0,0,0);
            m_pntMain.setAlpha(100);
            canvas.drawBitmap(pkgImage.get(3), width*117/480, height*220/800, m_pntMain);
            m_pntMain.setAlpha(255);
            // The top edge rises as m_nLoadIdx nears m_nLoadMax, so the bar fills from the bottom:
            // with height 800, max 10 and idx 5, 5*227/10=113 gives source rows 114..227 drawn to
            // 334..447. The division needs m_nLoadMax to be nonzero.
            srcRect.set(0, (227-SImage.m_nLoadIdx*227/SImage.m_nLoadMax)*height/800, width*245/480, height*227/800);
            desRect.set(width*117/480, (447-SImage.m_nLoadIdx*227/SImage.m_nLoadMax)*height/800, width*362/480, height*447/800);
            canvas.drawBitmap(pkgImage.get(3), srcRect, desRect, m_pntMain);
            
            // Alpha cycles 0, 50, 100, 150, 100, 50 over six frames, making image 4 pulse.
            m_pntMain.setAlpha((3-Math.abs(3-m_nCount%6))*50);
            canvas.drawBitmap(pkgImage.get(4), width*162/480, height*470/800, m_pntMain);
            m_pntMain.setAlpha(255);
            break;
        case 10:
            canvas.drawBitmap(pkgImage.get(18), width*0/480, height*0/800, m_pntMain);
            break;
        }
        super.onDraw(canvas);
	}
    void setState(int nState) {
        // Timestamps the entry so state 0 can measure its three seconds.
        m_lTime = System.currentTimeMillis();
        
        // Rebases the shared counters so progress restarts at zero over the remaining work: max 10
        // with idx 4 becomes max 6 with idx 0.
        SImage.m_nLoadMax-=SImage.m_nLoadIdx;
        SImage.m_nLoadIdx = 0;
        m_nCount = 0;
        
        switch(nState) {
        case 2:
            // State 2 is never stored: it posts the handler messages and moves on to 3 when work
            // remains, else to 10.
            MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(15));
            MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(300, 0, 0));
            MainActivity.handler.sendMessage(MainActivity.handler.obtainMessage(300, 1, 0));
            if(SImage.m_nLoadMax > 0)
                nState = 3;
            else
                nState = 10;
            break;
        case 5:
            
            break;
        case 7:
            setState(2);
            break;
        default:
            // Any other state, including the initial 0, becomes 10 once nothing is left to load.
            if(SImage.m_nLoadMax <= 0) {
                nState = 10;
            }
            break;
        }
        m_nState = nState;
    }
    /**
     * Frees the package images and ends the redraw loop; a run iteration already asleep still
     * posts one more invalidate.
     */
    public void remove() {
        if(pkgImage != null) {
            pkgImage.remove();
            pkgImage = null;
        }
        isThread = false;
    }
    
	private Paint m_pntMain;
    private int m_nState;
    private long m_lTime;
    private int m_nCount;
    private PKGImage pkgImage;
    Rect srcRect, desRect;
    private int m_frame;
    
    private boolean isThread;
    private Thread thread;
}
