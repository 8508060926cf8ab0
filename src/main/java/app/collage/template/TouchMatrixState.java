/*
 * Holds the touch state for dragging, pinch-scaling and optionally rotating an image through two
 * matrices, and carries that state across a Parcel. handleTouch takes raw MotionEvents. A first
 * finger down snapshots matrix, displayMatrix and translate. Each move then rebuilds both matrices
 * from those snapshots plus the gesture so far, and lifting any finger ends the gesture.
 * displayMatrix gets the same changes as matrix, but with offsets and pivots multiplied by scale.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.collage.template;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MotionEvent;

public class TouchMatrixState implements Parcelable {
   /**
    * The platform looks up CREATOR to rebuild instances from a Parcel through the Parcel
    * constructor.
    */
   public static final Parcelable.Creator<TouchMatrixState> CREATOR = new Parcelable.Creator<TouchMatrixState>() {
      @Override
      public TouchMatrixState createFromParcel(Parcel parcel) {
         return new TouchMatrixState(parcel);
      }

      @Override
      public TouchMatrixState[] newArray(int size) {
         return new TouchMatrixState[size];
      }
   };
   /**
    * Mirror of matrix in display coordinates; every offset or pivot applied to it is multiplied by
    * scale.
    */
   public Matrix displayMatrix;
   /**
    * Bound on translate for an axis whose movement is switched off; it starts at -1.
    */
   public float maxTranslate;
   public Matrix matrix;
   public int mode;
   public PointF midPoint;
   /**
    * Set on a second finger down to X0, X1, Y0, Y1, and cleared on a first finger down or on any
    * finger lift. Rotation runs only while it is non-null.
    */
   public float[] pointerCoords;
   public float rotation;
   public boolean rotateEnabled;
   /**
    * Factor between matrix and displayMatrix coordinates; handleTouch reads it but never changes
    * it.
    */
   public float scale;
   public Matrix savedDisplayMatrix;
   /**
    * Snapshots taken when a gesture starts. Every move restarts from them, so each move applies
    * the total change since the gesture began instead of adding up per-event steps.
    */
   public Matrix savedMatrix;
   /**
    * Value of translate at the first finger down; a drag move adds the total finger offset to it.
    */
   public PointF savedTranslate;
   public float startRotation;
   public PointF startPoint;
   /**
    * Finger spacing at the second finger down; the pinch factor is the current spacing divided by
    * it.
    */
   public float oldDist;
   /**
    * Running drag offset, used only to clamp an axis whose movement is disabled.
    */
   public PointF translate;
   public boolean verticalMoveEnabled;
   public boolean horizontalMoveEnabled;
   public boolean scaleEnabled;

   /**
    * Identity matrices, idle mode, scaling and both move axes on, rotation off, scale 1.
    */
   public TouchMatrixState() {
      this.matrix = new Matrix();
      this.savedMatrix = new Matrix();
      this.mode = 0;
      this.startPoint = new PointF();
      this.midPoint = new PointF();
      this.oldDist = 1.0F;
      this.startRotation = 0.0F;
      this.rotation = 0.0F;
      this.pointerCoords = null;
      this.rotateEnabled = false;
      this.scaleEnabled = true;
      this.verticalMoveEnabled = true;
      this.horizontalMoveEnabled = true;
      this.scale = 1.0F;
      this.displayMatrix = new Matrix();
      this.savedDisplayMatrix = new Matrix();
      this.maxTranslate = -1.0F;
      this.savedTranslate = new PointF(0.0F, 0.0F);
      this.translate = new PointF(0.0F, 0.0F);
   }

   /**
    * Reads the fields in exactly the order writeToParcel writes them, so a change on one side must
    * be matched on the other.
    */
   public TouchMatrixState(Parcel parcel) {
      // A Matrix is 3x3, so each one travels as nine floats.
      float[] values = new float[9];
      parcel.readFloatArray(values);
      this.matrix = new Matrix();
      this.matrix.setValues(values);
      values = new float[9];
      parcel.readFloatArray(values);
      this.savedMatrix = new Matrix();
      this.savedMatrix.setValues(values);
      this.mode = parcel.readInt();
      this.startPoint = (PointF)parcel.readParcelable(PointF.class.getClassLoader());
      this.midPoint = (PointF)parcel.readParcelable(PointF.class.getClassLoader());
      this.oldDist = parcel.readFloat();
      this.startRotation = parcel.readFloat();
      this.rotation = parcel.readFloat();
      // The four flags travel as one boolean array in the order rotate, scale, vertical,
      // horizontal.
      boolean[] flags = new boolean[4];
      parcel.readBooleanArray(flags);
      this.rotateEnabled = flags[0];
      this.scaleEnabled = flags[1];
      this.verticalMoveEnabled = flags[2];
      this.horizontalMoveEnabled = flags[3];
      this.scale = parcel.readFloat();
      values = new float[9];
      parcel.readFloatArray(values);
      this.displayMatrix = new Matrix();
      this.displayMatrix.setValues(values);
      values = new float[9];
      parcel.readFloatArray(values);
      this.savedDisplayMatrix = new Matrix();
      this.savedDisplayMatrix.setValues(values);
      this.maxTranslate = parcel.readFloat();
      this.savedTranslate = (PointF)parcel.readParcelable(PointF.class.getClassLoader());
      this.translate = (PointF)parcel.readParcelable(PointF.class.getClassLoader());
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Writes the midpoint of pointers 0 and 1 into point, so the event needs two pointers. Pointers
    * at (0,0) and (100,40) give (50,20).
    */
   public final void midPoint(PointF point, MotionEvent event) {
      float x0 = event.getX(0);
      float x1 = event.getX(1);
      float y0 = event.getY(0);
      point.set((x0 + x1) / 2.0F, (event.getY(1) + y0) / 2.0F);
   }

   /**
    * Angle in degrees of the line from pointer 1 to pointer 0, between -180 and 180 from atan2.
    * Offsets dx 10 and dy 10 give 45.
    */
   public final float rotation(MotionEvent event) {
      return (float)Math.toDegrees(Math.atan2((double)(event.getY(0) - event.getY(1)), (double)(event.getX(0) - event.getX(1))));
   }

   /**
    * Sets both the live and the saved copies, so a later move restarts from these matrices rather
    * than from older snapshots.
    */
   public void saveMatrices(Matrix matrix, Matrix displayMatrix) {
      this.matrix.set(matrix);
      this.savedMatrix.set(matrix);
      this.displayMatrix.set(displayMatrix);
      this.savedDisplayMatrix.set(displayMatrix);
   }

   /**
    * Distance between pointers 0 and 1; points 3 apart on x and 4 apart on y give 5.
    */
   public final float spacing(MotionEvent event) {
      float dx = event.getX(0) - event.getX(1);
      float dy = event.getY(0) - event.getY(1);
      return (float)Math.sqrt((double)(dx * dx + dy * dy));
   }

   // Mode 1 drags, mode 2 pinches (scale and optional rotation), mode 0 is idle
   public void handleTouch(MotionEvent event) {
      boolean moveVertically = false;
      // Masking with ACTION_MASK drops the pointer index, leaving the action.
      int action = event.getAction() & MotionEvent.ACTION_MASK;
      // The nested checks dispatch on the action. ACTION_DOWN skips to the snapshot at the end, UP
      // and POINTER_UP break to the reset, and any unlisted action returns with nothing changed.
      if (action != MotionEvent.ACTION_DOWN) {
         release: {
            if (action != MotionEvent.ACTION_UP) {
               if (action != MotionEvent.ACTION_MOVE) {
                  if (action != MotionEvent.ACTION_POINTER_DOWN) {
                     if (action == MotionEvent.ACTION_POINTER_UP) {
                        break release;
                     }

                     return;
                  }

                  this.oldDist = this.spacing(event);
                  // A pinch starts only when the fingers are more than 10 apart. Otherwise mode
                  // stays as it was, but the coordinates and start angle are still recorded.
                  if (this.oldDist > 10.0F) {
                     this.savedMatrix.set(this.matrix);
                     this.savedDisplayMatrix.set(this.displayMatrix);
                     this.midPoint(this.midPoint, event);
                     this.mode = 2;
                  }

                  this.pointerCoords = new float[4];
                  this.pointerCoords[0] = event.getX(0);
                  this.pointerCoords[1] = event.getX(1);
                  this.pointerCoords[2] = event.getY(0);
                  this.pointerCoords[3] = event.getY(1);
                  this.startRotation = this.rotation(event);
                  return;
               }

               int currentMode = this.mode;
               if (currentMode == 1) {
                  // Restoring the snapshots first means the full offset from startPoint is applied
                  // once, not added on top of the last move.
                  this.matrix.set(this.savedMatrix);
                  this.displayMatrix.set(this.savedDisplayMatrix);
                  this.translate.set(this.savedTranslate.x, this.savedTranslate.y);
                  float dx = event.getX() - this.startPoint.x;
                  float dy = event.getY() - this.startPoint.y;
                  PointF translate = this.translate;
                  float translateX = translate.x + dx;
                  translate.x = translateX;
                  float translateY = translate.y + dy;
                  translate.y = translateY;
                  // With vertical movement off, translate.y is clamped to plus or minus
                  // maxTranslate and dy is cut by the overshoot, and dx is zeroed. With
                  // maxTranslate 50, a saved y of 40 and a finger dy of 30, y would be 70, so dy
                  // becomes 10 and y becomes 50.
                  if (!this.verticalMoveEnabled) {
                     if (translateY > this.maxTranslate) {
                        dy -= translateY - this.maxTranslate;
                        translate.y = this.maxTranslate;
                     } else if (translateY < -this.maxTranslate) {
                        dy -= translateY + this.maxTranslate;
                        this.translate.y = -this.maxTranslate;
                     }

                     dx = 0.0F;
                  }

                  // With horizontal movement off, x is clamped the same way and only dx is
                  // applied, with no vertical move. With it on, both dx and dy are applied.
                  if (!this.horizontalMoveEnabled) {
                     if (translateX > this.maxTranslate) {
                        dx -= translateX - this.maxTranslate;
                        translate = this.translate;
                        translate.x = this.maxTranslate;
                     } else if (translateX < -this.maxTranslate) {
                        dx -= translateX + this.maxTranslate;
                        translate = this.translate;
                        translate.x = -this.maxTranslate;
                     }
                  } else {
                     moveVertically = true;
                  }

                  if (moveVertically) {
                     this.matrix.postTranslate(dx, dy);
                     // The same move on displayMatrix is multiplied by scale: scale 2 and dx 10
                     // shift it by 20.
                     this.displayMatrix.postTranslate(this.scale * dx, this.scale * dy);
                     return;
                  }

                  this.matrix.postTranslate(dx, 0.0F);
                  this.displayMatrix.postTranslate(dx * this.scale, 0.0F);
                  return;
               }

               // When scaling is off, pinch moves return here, which also skips rotation.
               if (currentMode != 2 || !this.scaleEnabled) {
                  return;
               }

               float newDist = this.spacing(event);
               // At 10 or less apart the scale step is skipped, but the rotation below may still
               // run.
               if (newDist > 10.0F) {
                  this.matrix.set(this.savedMatrix);
                  this.displayMatrix.set(this.savedDisplayMatrix);
                  // Fingers spreading from 100 to 150 apart give a factor of 1.5, applied around
                  // midPoint.
                  float factor = newDist / this.oldDist;
                  Matrix matrix = this.matrix;
                  float midX = this.midPoint.x;
                  float midY = this.midPoint.y;
                  matrix.postScale(factor, factor, midX, midY);
                  Matrix displayMatrix = this.displayMatrix;
                  float displayMidX = this.midPoint.x;
                  float scale = this.scale;
                  displayMatrix.postScale(factor, factor, displayMidX * scale, this.midPoint.y * scale);
               }

               // Rotates by the angle turned since the second finger went down. midPoint is
               // refreshed first, so the pivot follows the fingers.
               if (this.rotateEnabled && this.pointerCoords != null && event.getPointerCount() == 2) {
                  float angle = this.rotation(event);
                  this.rotation = angle;
                  this.midPoint(this.midPoint, event);
                  angle -= this.startRotation;
                  Matrix matrix = this.matrix;
                  float midX = this.midPoint.x;
                  float midY = this.midPoint.y;
                  matrix.postRotate(angle, midX, midY);
                  Matrix displayMatrix = this.displayMatrix;
                  float displayMidX = this.midPoint.x;
                  float scale = this.scale;
                  displayMatrix.postRotate(angle, displayMidX * scale, this.midPoint.y * scale);
               }

               return;
            }
         }

         // Any finger lift ends the gesture. A finger left on screen does not resume dragging
         // until a fresh ACTION_DOWN.
         this.mode = 0;
         this.pointerCoords = null;
         return;
      }

      // A first finger down snapshots both matrices and translate and anchors the drag at the
      // touch point.
      this.savedMatrix.set(this.matrix);
      this.savedDisplayMatrix.set(this.displayMatrix);
      this.startPoint.set(event.getX(), event.getY());
      this.savedTranslate.set(this.translate.x, this.translate.y);
      this.mode = 1;
      this.pointerCoords = null;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // The write order must match the Parcel constructor read for read.
      float[] values = new float[9];
      this.matrix.getValues(values);
      parcel.writeFloatArray(values);
      values = new float[9];
      this.savedMatrix.getValues(values);
      parcel.writeFloatArray(values);
      parcel.writeInt(this.mode);
      parcel.writeParcelable(this.startPoint, flags);
      parcel.writeParcelable(this.midPoint, flags);
      parcel.writeFloat(this.oldDist);
      parcel.writeFloat(this.startRotation);
      parcel.writeFloat(this.rotation);
      parcel.writeBooleanArray(new boolean[]{this.rotateEnabled, this.scaleEnabled, this.verticalMoveEnabled, this.horizontalMoveEnabled});
      parcel.writeFloat(this.scale);
      values = new float[9];
      this.displayMatrix.getValues(values);
      parcel.writeFloatArray(values);
      values = new float[9];
      this.savedDisplayMatrix.getValues(values);
      parcel.writeFloatArray(values);
      parcel.writeFloat(this.maxTranslate);
      parcel.writeParcelable(this.savedTranslate, flags);
      parcel.writeParcelable(this.translate, flags);
   }
}
