/*
 * Draws bitmaps as textures with the OpenGL ES draw-texture extension, one TextureSlot per integer
 * key in the textures map. Other threads call putBitmap and setDisplayMode to hand over bitmaps
 * and set slot states, while onDrawFrame on the GL thread uploads, draws and frees them; all of
 * them synchronize on the textures map. A slot in state 2 is drawn, a slot in state 4 has its
 * bitmap and texture freed, and states 1 and 3 are left alone. An optional key sequence makes each
 * frame draw the next key in order, and the layout fields set position and size.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class VideoRenderer implements GLSurfaceView.Renderer {
  /**
   * Layout written by VideoGLSurfaceView under the textures lock and read by every draw.
   */
  public int videoWidth;
  public int videoHeight;
  public float offsetX;
  public float offsetY;
  /**
   * While set, each frame frees every slot and empties the map.
   */
  public boolean clearRequested;
  public HashMap<Integer,TextureSlot> textures;
  /**
   * Time of the last draw in milliseconds, truncated to int.
   */
  public int lastDrawTime;
  /**
   * Keys to show one per frame in order, or null to show every slot in state 2.
   */
  public int[] sequence;
  public int sequenceIndex;
  public Context context;

  /**
   * Holds a pending bitmap, the slot's state, and the GL texture name, -1 when none.
   */
  public final class TextureSlot {
    public Bitmap bitmap;
    public int state;
    public int textureId;

    public TextureSlot() {
      this.bitmap = null;
      this.state = 1;
      this.textureId = -1;
    }

    /**
     * Frees the GL texture, if any, and marks the slot as having none; it must run on the GL
     * thread.
     */
    public final void deleteTexture(GL10 gl) {
      int id = this.textureId;
      if (id >= 0) {
        gl.glDeleteTextures(1, new int[] {id}, 0);
        this.textureId = -1;
      }
    }

    // Uploads a pending bitmap as a texture, then draws the current texture.
    public final void uploadTexture(Context context, GL10 gl) {
      if (this.bitmap != null) {
        if (this.textureId >= 0) {
          deleteTexture(gl);
        }
        // A new bitmap replaces the old texture: the previous one is deleted, the bitmap is
        // uploaded once and recycled, and later frames redraw the texture without re-uploading.
        Bitmap bitmap = this.bitmap;
        int newTextureId = -1;
        if (context != null && gl != null && bitmap != null) {
          int[] ids = new int[1];
          int[] cropRect = new int[4];
          gl.glGenTextures(1, ids, 0);
          newTextureId = ids[0];
          // Binds the new texture, sets its sampling and environment parameters, and uploads the
          // bitmap's pixels.
          gl.glBindTexture(3553, newTextureId);
          gl.glTexParameterf(3553, 10241, 9728.0f);
          gl.glTexParameterf(3553, 10240, 9729.0f);
          gl.glTexParameterf(3553, 10242, 33071.0f);
          gl.glTexParameterf(3553, 10243, 33071.0f);
          gl.glTexEnvf(8960, 8704, 7681.0f);
          GLUtils.texImage2D(3553, 0, 6408, bitmap, 0);
          // Crop rectangle with a negative height flips the image vertically.
          cropRect[0] = 0;
          cropRect[1] = bitmap.getHeight();
          cropRect[2] = bitmap.getWidth();
          cropRect[3] = -bitmap.getHeight();
          ((GL11) gl).glTexParameteriv(3553, 35741, cropRect, 0);
        }
        // Without a context or gl the slot ends with no texture, yet the bitmap is still recycled,
        // so that frame is lost.
        this.textureId = newTextureId;
        this.bitmap.recycle();
        this.bitmap = null;
      }
      int currentId = this.textureId;
      if (currentId >= 0) {
        // Draws the bound texture in window coordinates at the layout offset and size, scaled from
        // the crop rectangle.
        gl.glBindTexture(3553, currentId);
        ((GL11Ext) gl).glDrawTexfOES(VideoRenderer.this.offsetX, VideoRenderer.this.offsetY, 0.0f, VideoRenderer.this.videoWidth, VideoRenderer.this.videoHeight);
        VideoRenderer.this.lastDrawTime = (int) System.currentTimeMillis();
      }
    }
  }

  public VideoRenderer(Context context) {
    this.textures = new HashMap<>();
    this.videoWidth = 0;
    this.videoHeight = 0;
    this.offsetX  = 0;
    this.offsetY = 0;
    this.clearRequested = false;
    this.lastDrawTime = 0;
    this.sequence = null;
    this.sequenceIndex = 0;
    this.context = context;
  }

  /**
   * Stores the bitmap as pending for key sequenceId, creating the slot in state 1 if needed; a
   * bitmap still pending there is recycled first. The upload happens later on the GL thread, once
   * the slot is in state 2.
   */
  public final void putBitmap(int sequenceId, Bitmap bitmap) {
    TextureSlot textureSlot;
    HashMap<Integer, TextureSlot> hashMap = this.textures;
    synchronized (hashMap) {
      Integer key = Integer.valueOf(sequenceId);
      if (!this.textures.containsKey(key)) {
        textureSlot = new TextureSlot();
        Bitmap oldBitmap = textureSlot.bitmap;
        if (oldBitmap != null) {
          oldBitmap.recycle();
          textureSlot.bitmap = null;
        }
        textureSlot.bitmap = bitmap;
        this.textures.put(key, textureSlot);
      } else {
        textureSlot = this.textures.get(key);
        Bitmap previousBitmap = textureSlot.bitmap;
        if (previousBitmap != null) {
          previousBitmap.recycle();
          textureSlot.bitmap = null;
        }
        textureSlot.bitmap = bitmap;
      }
    }
  }

  @Override // android.opengl.GLSurfaceView.Renderer
  public final void onDrawFrame(GL10 gl) {
    HashMap<Integer, TextureSlot> hashMap = this.textures;
    synchronized (hashMap) {
      // The colour buffer is cleared every frame, so only slots drawn in this frame stay visible.
      gl.glClear(16384);
      if (this.clearRequested) {
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Frees all bitmaps and textures here on the GL thread, where deleteTexture has a current
        // context.
        for (Integer key : this.textures.keySet()) {
          TextureSlot textureSlot = this.textures.get(key);
          if (textureSlot != null) {
            Bitmap bitmap = textureSlot.bitmap;
            if (bitmap != null) {
              bitmap.recycle();
              textureSlot.bitmap = null;
            }
            textureSlot.deleteTexture(gl);
          }
        }
        this.textures.clear();
      } else {
        int nextIndex = -1;
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        HashMap<Integer, TextureSlot> hashMap2 = this.textures;
        if (hashMap2 != null) {
          gl.glMatrixMode(5888);
          for (Integer key2 : this.textures.keySet()) {
            TextureSlot textureSlot2 = this.textures.get(key2);
            // With a sequence set, only the slot at the current position is shown.
            if (this.sequence != null) {
              // Unboxed comparison of the key with the current sequence entry; the matching slot
              // is forced to state 2.
              if (key2 != this.sequence[this.sequenceIndex]) {
                continue;
              } else {
                textureSlot2.state = 2;
                int[] order = this.sequence;
                int following = this.sequenceIndex + 1;
                // Example: sequence {5, 7} with sequenceIndex 0 draws slot 5 and moves to 1; the
                // next frame draws 7 and wraps to 0. If no slot has the current key, the index
                // stays put.
                nextIndex = following % order.length;
              }
            }
            if (2 == textureSlot2.state) {
              textureSlot2.uploadTexture(this.context, gl);
            }
            // State 4 frees the slot's bitmap and texture but keeps the slot in the map.
            if (4 == textureSlot2.state) {
              Bitmap bitmap2 = textureSlot2.bitmap;
              if (bitmap2 != null) {
                bitmap2.recycle();
                textureSlot2.bitmap = null;
              }
              textureSlot2.deleteTexture(gl);
            }
          }
          if (-1 != nextIndex) {
            this.sequenceIndex = nextIndex;
          }
        }
      }
    }
  }

  /**
   * Maps a mode to a slot state: 20002 gives 3, 20003 gives 2, 20004 gives 4, 20008 gives 3 for
   * every slot and drops the sequence, and any other mode gives 1, which changes nothing. token -1
   * targets all slots; any other token targets that slot, creating it in state 1 if absent.
   */
  public final void setDisplayMode(int token, int mode) {
    int state = 3;
    if (mode != 20008) {
      switch (mode) {
        case 20002:
          break;
        case 20003:
          state = 2;
          break;
        case 20004:
          state = 4;
          break;
        default:
          state = 1;
          break;
      }
    } else {
      synchronized (this.textures) {
        this.sequence = null;
      }
      token = -1;
    }
    HashMap<Integer, TextureSlot> hashMap = this.textures;
    synchronized (hashMap) {
      if (-1 == token) {
        for (Integer key : this.textures.keySet()) {
          TextureSlot textureSlot = this.textures.get(key);
          if (1 != state && state != textureSlot.state) {
            textureSlot.state = state;
          }
        }
      } else {
        if (!this.textures.containsKey(Integer.valueOf(token))) {
          TextureSlot textureSlot2 = new TextureSlot();
          HashMap<Integer, TextureSlot> hashMap2 = this.textures;
          Integer key = Integer.valueOf(token);
          hashMap2.put(key, textureSlot2);
        }
        TextureSlot textureSlot3 = this.textures.get(Integer.valueOf(token));
        if (1 != state && state != textureSlot3.state) {
          textureSlot3.state = state;
        }
      }
    }
  }

  @Override // android.opengl.GLSurfaceView.Renderer
  public final void onSurfaceChanged(GL10 gl, int width, int height) {
    // One GL unit per pixel with the origin at the bottom left, matching the coordinates
    // glDrawTexfOES uses with offsetX and offsetY.
    gl.glViewport(0, 0, width, height);
    gl.glMatrixMode(5889);
    gl.glLoadIdentity();
    gl.glOrthof(0.0f, width, 0.0f, height, 0.0f, 1.0f);
    gl.glShadeModel(7424);
    gl.glEnable(3553);
  }

  @Override // android.opengl.GLSurfaceView.Renderer
  public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Sets fixed GL state once per new surface: a transparent clear colour and texturing on, with
    // a few fixed-pipeline features turned off.
    gl.glHint(3152, 4353);
    gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    gl.glShadeModel(7424);
    gl.glDisable(2929);
    gl.glEnable(3553);
    gl.glDisable(3024);
    gl.glDisable(2896);
  }
}
