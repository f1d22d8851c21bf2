package androidx.camera.view.preview.transform;

import android.graphics.Matrix;
import android.view.View;

import androidx.annotation.NonNull;

public final class CustomTransform {

    private CustomTransform() {
    }

    /**
     * For a rotation-only matrix MSKEW_X is -sin and MSCALE_X is cos, so negating atan2 gives the
     * angle; e.g. 90 degrees gives values -1 and 0, which returns 90.
     */
    private static float getRotationDegrees(float[] matrixValues) {
        return (float) Math.toDegrees(-Math.atan2(matrixValues[Matrix.MSKEW_X],
                matrixValues[Matrix.MSCALE_X]));
    }

    /**
     * Static method for create a transformation from the view's position and the given matrix.
     *
     * @param view   the view to which the transformation is to be applied.
     * @param matrix the matrix that is to be applied to the view.
     * @return Custom transformation.
     */
    public static Transformation getTransformation(@NonNull View view,
                                                   @NonNull Matrix matrix) {
        float[] sourceData = new float[9];
        matrix.getValues(sourceData);

        // Scale is read straight from the diagonal, so for a rotated matrix it is the
        // cosine-scaled value, not the true scale.
        float scaleX = sourceData[Matrix.MSCALE_X];
        float scaleY = sourceData[Matrix.MSCALE_Y];

        // The matrix translation is relative to the view, so adding the view's current position
        // gives an absolute position in the parent.
        float translateX = view.getX() + sourceData[Matrix.MTRANS_X];
        float translateY = view.getY() + sourceData[Matrix.MTRANS_Y];

        float rotation = getRotationDegrees(sourceData);
        return new Transformation(scaleX, scaleY, translateX, translateY, rotation);
    }
}
