package lannerix.birthdayphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/** Shows a photo fitted and centred; one finger moves it, two fingers zoom and rotate it. */
public class SandboxView extends View {

	final Bitmap bitmap;
	/** The user's moves, applied after the photo is fitted and centred. */
	final Matrix transform = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private float lastX, lastY, lastDistance, lastAngle;

	public SandboxView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		drawMatrix.setScale(scale, scale);
		drawMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
		drawMatrix.postConcat(transform);
		canvas.drawBitmap(bitmap, drawMatrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			remember(event, -1);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The next move starts from the fingers that stay.
			remember(event, event.getActionIndex());
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() == 1) {
				transform.postTranslate(event.getX() - lastX, event.getY() - lastY);
			} else {
				float zoom = distance(event) / lastDistance;
				float midX = (event.getX(0) + event.getX(1)) / 2;
				float midY = (event.getY(0) + event.getY(1)) / 2;
				transform.postTranslate(midX - lastX, midY - lastY);
				transform.postScale(zoom, zoom, midX, midY);
				transform.postRotate(angle(event) - lastAngle, midX, midY);
			}
			remember(event, -1);
			invalidate();
			break;
		}
		return true;
	}

	/** Keeps the finger, or two fingers' midpoint, distance and angle; lifted: a finger going up, or -1. */
	private void remember(MotionEvent event, int lifted) {
		if (event.getPointerCount() - (lifted < 0 ? 0 : 1) == 1) {
			int finger = lifted == 0 ? 1 : 0;
			lastX = event.getX(finger);
			lastY = event.getY(finger);
			return;
		}
		lastX = (event.getX(0) + event.getX(1)) / 2;
		lastY = (event.getY(0) + event.getY(1)) / 2;
		lastDistance = distance(event);
		lastAngle = angle(event);
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}

	private static float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
