/*
 * Inflates a ColorStateList from XML: createFromXml skips ahead to the first start tag, and
 * createFromXmlInner reads a selector whose direct item children each give a color and a set of
 * state attributes. Each item's color comes from a literal or from a nested color resource, is
 * optionally scaled by an alpha multiplier and is re-toned to a requested L* by searching an
 * appearance color model. The colors and state specs are collected in parallel growing arrays that
 * are trimmed to the item count and handed to ColorStateList. A per-thread TypedValue is reused
 * for resource lookups.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
   /**
    * One TypedValue per thread, created lazily and reused for each color resource lookup, so a
    * thread allocates it only once and concurrent inflations never share it.
    */
   public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

   public static ColorStateList createFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
      // The attribute set is a view over the parser, so it reflects whatever tag the parser is
      // positioned on when attributes are read later.
      AttributeSet attrs = Xml.asAttributeSet(parser);

      int type;
      // In XmlPullParser, 2 is START_TAG and 1 is END_DOCUMENT; the loop stops at the first start
      // tag, and reaching the document end without one is an error.
      do {
         type = parser.next();
         if (type == 2) {
            break;
         }
      } while(type != 1);

      if (type == 2) {
         return createFromXmlInner(resources, parser, attrs, theme);
      } else {
         throw new XmlPullParserException("No start tag found");
      }
   }

   public static ColorStateList createFromXmlInner(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws XmlPullParserException, IOException {
      // Only a selector root is accepted; any other tag name goes to the exception at the bottom.
      String name = parser.getName();
      if (name.equals("selector")) {
         // Items must sit exactly one level below the selector; deeper start tags are skipped.
         int innerDepth = parser.getDepth() + 1;
         // Both arrays start with room for 20 items and are grown below when an item would
         // overflow them.
         int[][] stateSpecs = new int[20][];
         int[] colors = new int[20];
         int count = 0;

         while(true) {
            int type = parser.next();
            // Stop at end of document, or at an end tag (3) shallower than the item level, which
            // is the selector's own closing tag.
            if (type == 1) {
               break;
            }

            int depth = parser.getDepth();
            if (depth < innerDepth && type == 3) {
               break;
            }

            // Only direct item start tags add an entry; text, end tags and other elements are
            // passed over.
            if (type == 2 && depth <= innerDepth && parser.getName().equals("item")) {
               int[] styleable = StyleableAttrs.ColorStateListItem;
               TypedArray array;
               // With a theme, themed attribute references can resolve; without one, attributes
               // are read from resources alone.
               if (theme == null) {
                  array = resources.obtainAttributes(attrs, styleable);
               } else {
                  array = theme.obtainStyledAttributes(attrs, styleable, 0, 0);
               }

               int colorIndex = StyleableAttrs.ColorStateListItem_android_color;
               // A resource id here means the color may be another color state list rather than a
               // literal, so it is looked up before reading a color.
               int resourceId = array.getResourceId(colorIndex, -1);
               int color;
               if (resourceId != -1) {
                  ThreadLocal<TypedValue> cache = typedValueCache;
                  TypedValue value = cache.get();
                  if (value == null) {
                     value = new TypedValue();
                     cache.set(value);
                  }

                  // Passing true follows reference chains, so the value type describes the final
                  // resource.
                  resources.getValue(resourceId, value, true);
                  int valueType = value.type;
                  // Types 28..31 are plain color literals; anything else is resolved as a nested color state list.
                  if (!(valueType >= 28 && valueType <= 31)) {
                     // A nested selector contributes only its default color; if loading or parsing
                     // it throws, the attribute is read as a plain color instead.
                     try {
                        XmlResourceParser nestedParser = resources.getXml(resourceId);
                        try {
                           color = createFromXml(resources, nestedParser, theme).getDefaultColor();
                        } finally {
                           nestedParser.close();
                        }
                     } catch (Exception e) {
                        // The fallback -65281 is 0xFFFF00FF, opaque magenta, used when the
                        // attribute holds no usable color.
                        color = array.getColor(StyleableAttrs.ColorStateListItem_android_color, -65281);
                     }
                  } else {
                     color = array.getColor(colorIndex, -65281);
                  }
               } else {
                  color = array.getColor(colorIndex, -65281);
               }

               int alphaIndex = StyleableAttrs.ColorStateListItem_android_alpha;
               float alphaMod;
               // The framework android:alpha wins over the app-namespace alpha; with neither, the
               // multiplier is 1 and leaves alpha unchanged.
               if (array.hasValue(alphaIndex)) {
                  alphaMod = array.getFloat(alphaIndex, 1.0F);
               } else {
                  int appAlphaIndex = StyleableAttrs.ColorStateListItem_alpha;
                  if (array.hasValue(appAlphaIndex)) {
                     alphaMod = array.getFloat(appAlphaIndex, 1.0F);
                  } else {
                     alphaMod = 1.0F;
                  }
               }

               float lStar;
               // From API 31 the framework lStar attribute is checked first; older versions read
               // only the app-namespace one, and -1 means no L* was given.
               if (Build.VERSION.SDK_INT >= 31) {
                  int lStarIndex = StyleableAttrs.ColorStateListItem_android_lStar;
                  if (array.hasValue(lStarIndex)) {
                     lStar = array.getFloat(lStarIndex, -1.0F);
                  } else {
                     lStar = array.getFloat(StyleableAttrs.ColorStateListItem_lStar, -1.0F);
                  }
               } else {
                  lStar = array.getFloat(StyleableAttrs.ColorStateListItem_lStar, -1.0F);
               }

               // The TypedArray is recycled before the raw attributes are walked, since every
               // value needed from it has been read.
               array.recycle();
               int attributeCount = attrs.getAttributeCount();
               int[] stateSpec = new int[attributeCount];
               int stateCount = 0;

               // Every attribute other than color, both alphas and lStar is taken as a state; a
               // state set to false is stored as its negated id, e.g. state_pressed=false becomes
               // -state_pressed, which ColorStateList treats as must not be set.
               for (int index = 0; index < attributeCount; ++index) {
                  int attrRes = attrs.getAttributeNameResource(index);
                  if (attrRes != android.R.attr.color && attrRes != android.R.attr.alpha && attrRes != AttrIds.alpha && attrRes != AttrIds.lStar) {
                     int nextStateCount = stateCount + 1;
                     if (!attrs.getAttributeBooleanValue(index, false)) {
                        attrRes = -attrRes;
                     }

                     stateSpec[stateCount] = attrRes;
                     stateCount = nextStateCount;
                  }
               }

               // Cuts the spec array down to the states actually collected, dropping the slots
               // left for skipped attributes.
               int[] trimmedSpec = StateSet.trimStateSet(stateSpec, stateCount);
               // L* is applied only inside 0 to 100, so the -1 default turns it off.
               boolean hasLStar = lStar >= 0.0F && lStar <= 100.0F;

               // An item with neither an alpha multiplier nor an L* keeps its color untouched.
               if (alphaMod != 1.0F || hasLStar) {
                  // Alpha comes from the original color before any L* change and is rounded, e.g.
                  // alpha 255 with multiplier 0.5 gives (int)(127.5 + 0.5) = 128, then is clamped
                  // to 0..255.
                  int alpha = MathHelpers.Ints.clamp((int)((float)Color.alpha(color) * alphaMod + 0.5F), 0, 255);
                  // Breaking out of this block ends the L* search once a match is taken; the alpha
                  // merge after it runs in every case.
                  adjust: {
                     if (hasLStar) {
                        AppearanceColor baseColor = AppearanceColor.fromArgb(color);
                        float hue = baseColor.hue;
                        float chroma = baseColor.chroma;
                        ViewConditions conditions = ViewConditions.DEFAULT;
                        // For a color with chroma below 1, or an L* that rounds to 0 or 100, no
                        // search runs and the color comes straight from
                        // ColorMath.argbFromLightness.
                        if (!(chroma < 1.0) && !(Math.round(lStar) <= 0.0) && !(Math.round(lStar) >= 100.0)) {
                           float clampedHue;
                           // Hue is clamped into 0..360 before building candidate colors.
                           if (hue < 0.0F) {
                              clampedHue = 0.0F;
                           } else {
                              clampedHue = Math.min(360.0F, hue);
                           }

                           // Binary search over chroma, and for each chroma over lightness, for a color with the requested L*.
                           AppearanceColor best = null;
                           // The first pass tries the full original chroma and uses a match at
                           // once; otherwise chroma is bisected, lowering the upper bound on a
                           // miss and raising lowChroma on a hit, until the interval is under 0.4.
                           boolean firstPass = true;
                           float lowChroma = 0.0F;
                           float midChroma = chroma;
                           while (Math.abs(lowChroma - chroma) >= 0.4F) {
                              float bestLStarDiff = 1000.0F;
                              float bestDistance = 1000.0F;
                              AppearanceColor candidate = null;
                              float lowJ = 0.0F;
                              float highJ = 100.0F;
                              // Inner bisection over lightness J from 0 to 100 until the bounds
                              // are within 0.01; each midpoint is turned into ARGB and its L*
                              // measured.
                              while (Math.abs(lowJ - highJ) > 0.01F) {
                                 float midJ = LogStrings.interpolate(highJ, lowJ, 2.0F, lowJ);
                                 int argb = AppearanceColor.fromLightnessChromaHue(midJ, midChroma, clampedHue).toArgb(ViewConditions.DEFAULT);
                                 // Luminance Y is the linearized channels weighted by the middle
                                 // row of the XYZ matrix, then divided by 100.
                                 float red = ColorMath.linearize(Color.red(argb));
                                 float green = ColorMath.linearize(Color.green(argb));
                                 float blue = ColorMath.linearize(Color.blue(argb));
                                 float[][] matrix = ColorMath.XYZ_MATRIX;
                                 float weightedRed = red * matrix[1][0];
                                 float weightedGreen = green * matrix[1][1] + weightedRed;
                                 float luminance = (blue * matrix[1][2] + weightedGreen) / 100.0F;
                                 float computedLStar;
                                 // CIE L* from Y: below 0.008856 the linear segment 903.2963
                                 // (24389/27) times Y applies, otherwise 116 times the cube root
                                 // minus 16.
                                 if (luminance <= 0.008856452F) {
                                    computedLStar = luminance * 903.2963F;
                                 } else {
                                    computedLStar = (float)Math.cbrt(luminance) * 116.0F - 16.0F;
                                 }

                                 float lStarDiff = Math.abs(lStar - computedLStar);
                                 // A point within 0.2 of the target L* is accepted only if
                                 // re-deriving it at the requested hue stays within distance 1,
                                 // measured as 1.41 times the Euclidean J, a, b difference raised
                                 // to 0.63.
                                 if (lStarDiff < 0.2F) {
                                    AppearanceColor found = AppearanceColor.fromArgb(argb);
                                    AppearanceColor target = AppearanceColor.fromLightnessChromaHue(found.lightness, found.chroma, clampedHue);
                                    float deltaJ = found.ucsJ - target.ucsJ;
                                    float deltaA = found.ucsA - target.ucsA;
                                    float deltaB = found.ucsB - target.ucsB;
                                    float distance = (float)(Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63) * 1.41);
                                    // The latest accepted point replaces any earlier one; the
                                    // stored best differences are not compared before replacing.
                                    if (distance <= 1.0F) {
                                       candidate = found;
                                       bestDistance = distance;
                                       bestLStarDiff = lStarDiff;
                                    }
                                 }

                                 // An exact hit on both measures ends the lightness search early.
                                 if (bestLStarDiff == 0.0F && bestDistance == 0.0F) {
                                    break;
                                 }

                                 // A measured L* below target raises the lower J bound, otherwise
                                 // the upper bound falls, which relies on L* rising with J.
                                 if (computedLStar < lStar) {
                                    lowJ = midJ;
                                 } else {
                                    highJ = midJ;
                                 }
                              }

                              if (firstPass) {
                                 if (candidate != null) {
                                    color = candidate.toArgb(conditions);
                                    break adjust;
                                 }

                                 midChroma = LogStrings.interpolate(chroma, lowChroma, 2.0F, lowChroma);
                                 firstPass = false;
                              } else {
                                 if (candidate == null) {
                                    chroma = midChroma;
                                 } else {
                                    best = candidate;
                                    lowChroma = midChroma;
                                 }

                                 midChroma = LogStrings.interpolate(chroma, lowChroma, 2.0F, lowChroma);
                              }
                           }

                           // If no reduced chroma ever matched, the color falls back to
                           // ColorMath.argbFromLightness.
                           if (best == null) {
                              color = ColorMath.argbFromLightness(lStar);
                           } else {
                              color = best.toArgb(conditions);
                           }
                        } else {
                           color = ColorMath.argbFromLightness(lStar);
                        }
                     }
                  }

                  // Replaces the top byte with the computed alpha and keeps RGB; e.g. 0xFF3366CC
                  // with alpha 128 becomes 0x803366CC.
                  color = 0xffffff & color | alpha << 24;
               }

               // When full, colors grows to 8 if count is at most 4, else to twice count; with the
               // initial 20, the 21st item grows it to 40.
               int newCount = count + 1;
               int length = colors.length;
               int growSize = 8;
               if (newCount > length) {
                  int[] grownColors = new int[count <= 4 ? 8 : count * 2];
                  System.arraycopy(colors, 0, grownColors, 0, count);
                  colors = grownColors;
               }

               colors[count] = color;
               Object[] specs;
               if (newCount > stateSpecs.length) {
                  // stateSpecs grows to the same size through reflection on its component type, so
                  // both arrays keep equal lengths.
                  Class componentType = stateSpecs.getClass().getComponentType();
                  if (count > 4) {
                     growSize = count * 2;
                  }

                  specs = (Object[])Array.newInstance(componentType, growSize);
                  System.arraycopy(stateSpecs, 0, specs, 0, count);
               } else {
                  specs = stateSpecs;
               }

               // The spec and color stored at index count together form one entry of the list.
               specs[count] = trimmedSpec;
               stateSpecs = (int[][])specs;
               count = newCount;
            }
         }

         // Exactly count entries are copied, so ColorStateList gets no unused slots; a selector
         // without items yields an empty list.
         int[] finalColors = new int[count];
         int[][] finalStateSpecs = new int[count][];
         System.arraycopy(colors, 0, finalColors, 0, count);
         System.arraycopy(stateSpecs, 0, finalStateSpecs, 0, count);
         return new ColorStateList(finalStateSpecs, finalColors);
      } else {
         // The message begins with the parser's position so the bad tag can be located.
         StringBuilder message = new StringBuilder();
         message.append(parser.getPositionDescription());
         message.append(": invalid color state list tag ");
         message.append(name);
         throw new XmlPullParserException(message.toString());
      }
   }
}
