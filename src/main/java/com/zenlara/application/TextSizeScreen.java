/*
 * Picks a base text size from the display density range, sometimes refined by
 * CameraScreen.CAMERA_WIDTH, and multiplies it by textScaleFactor. The density ranges below do not
 * overlap, so for any non-NaN density exactly one block assigns textSize.
 */
package com.zenlara.application;

public class TextSizeScreen {
	public static float textNormal(float density,float textScaleFactor) {
		// densityDpi feeds only the log message.
		int densityDpi = (int) ((160 * density));
		// Overwritten by whichever density range matches below.
		float textSize = 26*textScaleFactor;
		
		Logcat.e(TextSizeScreen.class.getSimpleName(), "densityDpi"+densityDpi +"  : density: "+density);
		Logcat.e("CAMERA_WIDTH = "+CameraScreen.CAMERA_WIDTH," CAMERA_HEIGHT = "+CameraScreen.CAMERA_HEIGHT);

		if (density < 0.75) {
			textSize = 8*textScaleFactor;
		}
		// Most CAMERA_WIDTH checks reassign the value just set and only log. The ones that change
		// the size are width 1600 at density 1.5 to 2, and widths 1200, 1536 and 1600 at density 2
		// to 3.
		if (0.75 <= density && density < 1) {// 0.75:
			textSize = 10*textScaleFactor;
			if (CameraScreen.CAMERA_WIDTH == 240) {//240 x 320
				textSize = 10*textScaleFactor;
				Logcat.d("CAMERA_WIDTH == 240","textSize: "+textSize);
			}
		}

		if (1 <= density && density < 1.5) {// 1:
			textSize = 26*textScaleFactor;
			if (CameraScreen.CAMERA_WIDTH == 800) {// 800 x 600
				textSize = 26*textScaleFactor;
				Logcat.d("CAMERA_WIDTH == 800","textSize: "+textSize);
			}
		}

		if (1.5 <= density && density < 2) {// 1.5:
			textSize = 18*textScaleFactor;
			if (CameraScreen.CAMERA_WIDTH == 480 || CameraScreen.CAMERA_WIDTH == 540) {//480 x 800    540 x 960
				textSize = 18*textScaleFactor;
				Logcat.d("CAMERA_WIDTH == 480 || 540","textSize: "+textSize);
			}
			if (CameraScreen.CAMERA_WIDTH == 1600) {// 1600 x 1200
				textSize = 20*textScaleFactor;
				Logcat.d("CAMERA_WIDTH == 1600","textSize: "+textSize);
			}

		}

		// Example: density 2.0, width 1536 and textScaleFactor 1.0 give 28 first, then 50 from the
		// 1536 check; width 720 stays at 28.
		if (2 <= density && density < 3) {// 2:
			 textSize = 28*textScaleFactor;
			 if(CameraScreen.CAMERA_WIDTH == 720 || CameraScreen.CAMERA_WIDTH == 768){// 720 x 1280
				 textSize = 28*textScaleFactor;
				 Logcat.d("CAMERA_WIDTH == 720 or 768","textSize: "+textSize);
			 }
	
			 if(CameraScreen.CAMERA_WIDTH == 1200){
				 textSize = 40*textScaleFactor;
				 Logcat.d("CAMERA_WIDTH == 1200","textSize: "+textSize);
			 }
													
			if(CameraScreen.CAMERA_WIDTH == 1536){//1536 x 2048
				 textSize = 50*textScaleFactor;
				 Logcat.d("CAMERA_WIDTH == 1536","textSize: "+textSize);
			 } 	
           
			if(CameraScreen.CAMERA_WIDTH == 1600){//1600 x 2560
				 textSize = 60*textScaleFactor;
				 Logcat.d("CAMERA_WIDTH == 1600","textSize: "+textSize);
			 }
			
			 
		}

		if (3 <= density && density < 3.5) {// 3:
			textSize = 42*textScaleFactor;
			if (CameraScreen.CAMERA_WIDTH == 1080) {// 1080 x 1920
				textSize = 42*textScaleFactor;
				Logcat.d("CAMERA_WIDTH == 1080","textSize: "+textSize);
			}
		}
		if (3.5 <= density && density < 4) {// 3.5:
			textSize = 52*textScaleFactor;
			if (CameraScreen.CAMERA_WIDTH == 1440) {// 1440 x 2560
				textSize = 52*textScaleFactor;
				Logcat.d("CAMERA_WIDTH == 1440","textSize: "+textSize);
			}
		}

		// Density 4 and above has no width refinement, so every width gives 60 times the factor.
		if (4 <= density) {// 4:
			textSize = 60*textScaleFactor;
		}
		return textSize;
	}
	
}
