/*
 * Holds a set of CAM16 viewing-condition parameters and builds one DEFAULT set in its static block
 * from CamUtils data. That block maps the white point through XYZ_TO_CAM16RGB, derives a clamped
 * adaptation degree, and from those derives the remaining factors and the white's compressed
 * response aw.
 */
package unnamed;

public final class ViewingConditions {
   public static final ViewingConditions DEFAULT;
   public final float n;
   public final float aw;
   public final float nbb;
   public final float ncb;
   public final float c;
   public final float nc;
   public final float[] rgbMultipliers;
   public final float fl;
   public final float fLRoot;
   public final float z;

   public ViewingConditions(float n, float aw, float nbb, float ncb, float c, float nc, float[] rgbMultipliers, float fl, float fLRoot, float z) {
      this.n = n;
      this.aw = aw;
      this.nbb = nbb;
      this.ncb = ncb;
      this.c = c;
      this.nc = nc;
      this.rgbMultipliers = rgbMultipliers;
      this.fl = fl;
      this.fLRoot = fLRoot;
      this.z = z;
   }

   // Default conditions: D65 white point, adapting luminance derived from L* 50, average surround.
   static {
      float[] whitePoint = CamUtils.WHITE_POINT_D65;
      float adaptingLuminance = (float)((double)CamUtils.yFromLStar(50.0F) * 63.66197723675813D / 100.0D);
      float[][] matrix = CamUtils.XYZ_TO_CAM16RGB;
      // Each line is one row of the 3x3 matrix applied to the white point.
      float rW = whitePoint[0] * matrix[0][0] + whitePoint[1] * matrix[0][1] + whitePoint[2] * matrix[0][2];
      float gW = whitePoint[0] * matrix[1][0] + whitePoint[1] * matrix[1][1] + whitePoint[2] * matrix[1][2];
      float bW = whitePoint[0] * matrix[2][0] + whitePoint[1] * matrix[2][1] + whitePoint[2] * matrix[2][2];
      // 1.0 >= 0.9 always holds, so c is always 0.69.
      float surround = 1.0F >= 0.9D ? 0.69F : 0.655F;
      // degree = 1 - e^((-La - 42) / 92) / 3.6, where 0.2777778 is 1/3.6; the clamp below keeps it
      // within 0 to 1.
      float degree = (1.0F - (float)Math.exp((-adaptingLuminance - 42.0F) / 92.0F) * 0.2777778F) * 1.0F;
      double degreeValue = degree;
      if (degreeValue > 1.0D) {
         degree = 1.0F;
      } else if (degreeValue < 0.0D) {
         degree = 0.0F;
      }
      // Each factor is degree * 100 / white + 1 - degree; with degree 1, the white in each channel
      // scales to exactly 100.
      float[] rgbD = new float[]{100.0F / rW * degree + 1.0F - degree, 100.0F / gW * degree + 1.0F - degree, 100.0F / bW * degree + 1.0F - degree};
      // fl blends 0.1 * cbrt(5 * La) with La itself, weighted by k^4 where k = 1 / (5 * La + 1).
      float k = 1.0F / (5.0F * adaptingLuminance + 1.0F);
      float k4 = k * k * k * k;
      float k4F = 1.0F - k4;
      float fl = 0.1F * k4F * k4F * (float)Math.cbrt((double)adaptingLuminance * 5.0D) + k4 * adaptingLuminance;
      // n is Y at L* 50 over the white's Y; z = 1.48 + sqrt(n) and nbb = 0.725 * n^-0.2, and ncb
      // later gets the same value as nbb.
      float n = CamUtils.yFromLStar(50.0F) / whitePoint[1];
      double nValue = n;
      float z = (float)Math.sqrt(nValue) + 1.48F;
      float nbb = 0.725F / (float)Math.pow(nValue, 0.2D);
      float[] rgbAFactors = new float[3];
      // Each adapted white channel is raised to 0.42 and then compressed as 400x / (x + 27.13).
      rgbAFactors[0] = (float)Math.pow((double)(rgbD[0] * fl * rW) / 100.0D, 0.42D);
      rgbAFactors[1] = (float)Math.pow((double)(rgbD[1] * fl * gW) / 100.0D, 0.42D);
      rgbAFactors[2] = (float)Math.pow((double)(rgbD[2] * fl * bW) / 100.0D, 0.42D);
      float[] rgbA = new float[]{rgbAFactors[0] * 400.0F / (rgbAFactors[0] + 27.13F), rgbAFactors[1] * 400.0F / (rgbAFactors[1] + 27.13F),
            rgbAFactors[2] * 400.0F / (rgbAFactors[2] + 27.13F)};
      float redGreen = rgbA[0] * 2.0F + rgbA[1];
      // aw weights red twice, green once and blue by 0.05, then scales the sum by nbb.
      float aw = (rgbA[2] * 0.05F + redGreen) * nbb;
      // rgbD is stored as rgbMultipliers, and fLRoot caches fl^0.25.
      DEFAULT = new ViewingConditions(n, aw, nbb, nbb, surround, 1.0F, rgbD, fl, (float)Math.pow(fl, 0.25D), z);
   }
}
