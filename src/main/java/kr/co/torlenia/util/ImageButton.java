/*
 * Builds a pressable button out of one or more texture parts and handles its touch test and press
 * animation. Each addImage call measures a part in the texture set its image number selects,
 * stores the part in parallel lists and widens one touch rectangle around all parts. checkTouch
 * tests a screen point against that rectangle, offset by drawX, drawY and scaled by the factors
 * prog last received, and records whether the button is pressed. prog moves size toward 0.85 while
 * pressed and back toward 1 otherwise, and draw renders every part at that size.
 */
package kr.co.torlenia.util;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ImageButton {
    /**
     * Parallel lists with one entry per part; only the eight-argument addImage appends, and it
     * appends to all eight, so index i names the same part in each.
     */
    ArrayList<Integer> m_anImageNo;
    ArrayList<Integer> m_anImageID;
    ArrayList<Integer> m_anX;
    ArrayList<Integer> m_anY;
    ArrayList<Integer> m_anW;
    ArrayList<Integer> m_anH;
    ArrayList<Integer> m_anCX;
    ArrayList<Integer> m_anCY;
    /**
     * Current draw scale, starting at 1 and kept between 0.85 and 1 by prog.
     */
    float size;
    /**
     * Layout-to-screen factors from the last prog call; both are zero until prog first runs, so
     * checkTouch before that matches only the point 0,0.
     */
    float scaleX, scaleY;
    
    int drawX, drawY;
    /**
     * Inclusive clip corners written by setClip.
     */
    int clipX0, clipY0, clipX1, clipY1;
    /**
     * Union of every part's rectangle, relative to drawX, drawY, with inclusive right and bottom
     * edges.
     */
    int touchX0, touchY0, touchX1, touchY1;
    
    /**
     * 2 means released; checkTouch stores the caller's value on a hit and 2 on a miss, and prog
     * shrinks the button for any value other than 2.
     */
    int clickType;
    /**
     * Offset added to the id of -1 parts when picking the banner entry at draw time; set by
     * setImage.
     */
    int addImage;
    
    public ImageButton(int x, int y) {
        m_anImageNo = new ArrayList<Integer>();
        m_anImageID = new ArrayList<Integer>();
        m_anX = new ArrayList<Integer>();
        m_anY = new ArrayList<Integer>();
        m_anW = new ArrayList<Integer>();
        m_anH = new ArrayList<Integer>();
        m_anCX = new ArrayList<Integer>();
        m_anCY = new ArrayList<Integer>();
        size = 1;
        
        drawX = x; drawY = y;

        clipX0 = clipY0 = clipX1 = clipY1 = 0;
        touchX0 = touchY0 = touchX1 = touchY1 = 0;
        clickType = 2;
        addImage = 0;
    }
    // anchor packs the horizontal place in bits 4-7 and the vertical place in bits 0-3 (0..2, in half sizes)
    public void addImage(int nImageNo, int nID, int x, int y, int anchor) {
        int w = 0, h = 0, cx = 0, cy = 0;
        // For example 0x11 anchors at the centre: a 60x30 image gives cx=30, cy=15; 0x22
        // anchors at the bottom-right corner.
        int anchorX = (anchor>>4)&0xf, anchorY = anchor&0xf;
        // The size source follows nImageNo: 1 reads texCard, 10 and -1 read a pair of texBanner
        // entries per id (the even one for 10, the odd one for -1) and fall back to fixed texMenu
        // entries when the banner set is missing or too short, and any other number reads texMenu.
        switch(nImageNo) {
        default:
            w = (int) SImage.texMenu.getWidth(nID);
            h = (int) SImage.texMenu.getHeight(nID);
            // With anchor 0x20 and a 60x30 image, anchorX=2 gives cx=60 and anchorY=0 gives cy=0,
            // pinning the top-right corner at x, y.
            cx = anchorX * w / 2;
            cy = anchorY * h / 2;
            break;
        case 1:
            w = (int) SImage.texCard.getWidth(nID);
            h = (int) SImage.texCard.getHeight(nID);
            cx = anchorX * w / 2;
            cy = anchorY * h / 2;
            break;
        case 10:
            if(SImage.texBanner != null && SImage.texBanner.size() > nID*2) {
                w = (int) SImage.texBanner.getWidth(nID*2);
                h = (int) SImage.texBanner.getHeight(nID*2);
                cx = anchorX * w / 2;
                cy = anchorY * h / 2;
                addImage(nImageNo, nID, x, y, w, h, cx, cy);
                return;
            }
            else {
                w = (int) SImage.texMenu.getWidth(38);
                h = (int) SImage.texMenu.getHeight(38);
                cx = anchorX * w / 2;
                cy = anchorY * h / 2;
            }
            break;
        case -1:
            if(SImage.texBanner != null && SImage.texBanner.size() > nID*2) {
                w = (int) SImage.texBanner.getWidth(nID*2+1);
                h = (int) SImage.texBanner.getHeight(nID*2+1);
                cx = anchorX * w / 2;
                cy = anchorY * h / 2;
                addImage(nImageNo, nID, x, y, w, h, cx, cy);
                return;
            }
            else {
                w = (int) SImage.texMenu.getWidth(33);
                h = (int) SImage.texMenu.getHeight(33);
                cx = anchorX * w / 2;
                cy = anchorY * h / 2;
            }
            break;
        }
        addImage(nImageNo, nID, x, y, w, h, cx, cy);
    }
    /**
     * Same size lookup as above, but the caller supplies the anchor offsets directly instead of a
     * packed anchor.
     */
    public void addImage(int nImageNo, int nID, int x, int y, int cx, int cy) {
        // The caller's cx and cy are used as given, so they are not limited to the image's own
        // area.
        int w = 0, h = 0;
        switch(nImageNo) {
        default:
            w = (int) SImage.texMenu.getWidth(nID);
            h = (int) SImage.texMenu.getHeight(nID);
            break;
        case 1:
            w = (int) SImage.texCard.getWidth(nID);
            h = (int) SImage.texCard.getHeight(nID);
            break;
        case 10:
            if(SImage.texBanner != null && SImage.texBanner.size() > nID*2) {
                w = (int) SImage.texBanner.getWidth(nID*2);
                h = (int) SImage.texBanner.getHeight(nID*2);
            } else {
                w = (int) SImage.texMenu.getWidth(38);
                h = (int) SImage.texMenu.getHeight(38);
            }
            break;
        case -1:
            if(SImage.texBanner != null && SImage.texBanner.size() > nID*2) {
                w = (int) SImage.texBanner.getWidth(nID*2+1);
                h = (int) SImage.texBanner.getHeight(nID*2+1);
            }
            else {
                w = (int) SImage.texMenu.getWidth(33);
                h = (int) SImage.texMenu.getHeight(33);
            }
            break;
        }
        addImage(nImageNo, nID, x, y, w, h, cx, cy);
    }
    public void addImage(int nImageNo, int nID, int x, int y, int w, int h, int cx, int cy) {
        // The first part sets the bounds outright and later parts only widen them, giving the
        // smallest box that holds every part; x=100, w=60, cx=30 spans 70..129.
        if(m_anImageNo.size() == 0) {
            touchX0 = x - cx;
            touchY0 = y - cy;
            touchX1 = x + w - 1 - cx;
            touchY1 = y + h - 1 - cy;
        }
        else {
            touchX0 = Math.min(touchX0, x - cx);
            touchY0 = Math.min(touchY0, y - cy);
            touchX1 = Math.max(touchX1, x + w - 1 - cx);
            touchY1 = Math.max(touchY1, y + h - 1 - cy);
        }
        m_anImageNo.add(nImageNo);
        m_anImageID.add(nID);
        m_anX.add(x);
        m_anY.add(y);
        m_anW.add(w);
        m_anH.add(h);
        m_anCX.add(cx);
        m_anCY.add(cy);
    }
    public void setClip(int x, int y, int w, int h) {
        clipX0 = x; clipY0 = y;
        // Right and bottom edges are inclusive: x=10, w=20 stores 10..29.
        clipX1 = x + w - 1;
        clipY1 = y + h - 1;
    }
    /**
     * Changes only which banner pair -1 parts draw; the sizes stored by addImage stay as they
     * were.
     */
    public void setImage(int nID) {
        addImage = nID;
    }
    // touch bounds are in layout coordinates and get scaled to the screen
    public boolean checkTouch(float x, float y, int clickType) {
        // Both edges are inclusive and use the factors from the last prog call; drawX=50,
        // touchX0=70, scaleX=1.5 puts the left edge at 180.
        if((drawX + touchX0) * scaleX <= x && x <= (drawX + touchX1) * scaleX &&
           (drawY + touchY0) * scaleY <= y && y <= (drawY + touchY1) * scaleY) {
            this.clickType = clickType;
            return true;
        }
        // A miss resets the state to released, so a touch that leaves the button lets prog grow it
        // back.
        this.clickType = 2;
        return false;
    }
    /**
     * Each call moves size by 0.03, up to 1 when released or down to 0.85 when pressed, so a full
     * press takes about five calls.
     */
    public void prog(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        switch(clickType) {
        case 2:
            size+=0.03f;
            if(size > 1) size = 1;
            break;
        default:
            size-=0.03f;
            if(size < 0.85f) size = 0.85f;
            break;
        }
    }
    public void draw(GL10 gl) {
        draw(gl, 0, 0);
    }
    public void draw(GL10 gl, int nX, int nY) {
        // Each part's offset from drawX, drawY is multiplied by size, so as the button shrinks its
        // parts also close in on its origin; nX and nY shift the whole button unscaled.
        for(int i = 0;i < m_anImageNo.size();i ++) {
            int nID = m_anImageID.get(i);
            switch(m_anImageNo.get(i)) {
            case 0:
                SImage.texMenu.draw(gl, nID, nX+drawX+m_anX.get(i)*size, nY+drawY+m_anY.get(i)*size, m_anW.get(i), m_anH.get(i),
                    m_anW.get(i), m_anH.get(i), 0, size,size, m_anCX.get(i), m_anCY.get(i), 1);
                break;
            case 1:
                SImage.texCard.draw(gl, nID, nX+drawX+m_anX.get(i)*size, nY+drawY+m_anY.get(i)*size, m_anW.get(i), m_anH.get(i),
                    m_anW.get(i), m_anH.get(i), 0, size,size, m_anCX.get(i), m_anCY.get(i), 1);
                break;
            case 10:
                if(SImage.texBanner != null && SImage.texBanner.size() > nID*2) {
                    SImage.texBanner.draw(gl, nID*2, nX+drawX+m_anX.get(i)*size, nY+drawY+m_anY.get(i)*size, m_anW.get(i), m_anH.get(i),
                                          m_anW.get(i), m_anH.get(i), 0, size,size, m_anCX.get(i), m_anCY.get(i), 1);
                }
                else {
                    SImage.texMenu.draw(gl, 38, nX+drawX+m_anX.get(i)*size, nY+drawY+m_anY.get(i)*size, m_anW.get(i), m_anH.get(i),
                        m_anW.get(i), m_anH.get(i), 0, size,size, m_anCX.get(i), m_anCY.get(i), 1);
                }
                break;
            case -1:
                // This index includes the setImage offset, unlike the sizing in addImage, so it
                // can pick a different banner entry than the one whose size was stored; with no
                // such entry the fixed texMenu image is drawn instead.
                if(SImage.texBanner != null && SImage.texBanner.size() > (nID+addImage)*2+1) {
                    SImage.texBanner.draw(gl, (nID+addImage)*2+1, nX+drawX+m_anX.get(i)*size, nY+drawY+m_anY.get(i)*size, m_anW.get(i), m_anH.get(i),
                                          m_anW.get(i), m_anH.get(i), 0, size,size, m_anCX.get(i), m_anCY.get(i), 1);
                }
                else {
                    SImage.texMenu.draw(gl, 33, nX+drawX+m_anX.get(i)*size, nY+drawY+m_anY.get(i)*size, m_anW.get(i), m_anH.get(i),
                        m_anW.get(i), m_anH.get(i), 0, size,size, m_anCX.get(i), m_anCY.get(i), 1);
                }
                break;
            }
        }
    }
}
