/*
 * Reads item entries from a pull-parsed XML stream, advancing one event at a time until zzfi.zzb
 * matches the cameraNamespace Directory name. At each event that zzfi.zzc accepts as an Item, four
 * containerNamespace values are read with zzfi.zza, built into a zzacx and added to a zzfrf, whose
 * zzi() result is returned. The static arrays hold motion-photo tag names in Camera and GCamera
 * forms.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzacx;
import com.google.android.gms.internal.ads.zzfi;
import com.google.android.gms.internal.ads.zzfrf;
import com.google.android.gms.internal.ads.zzfri;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class XmpMotionPhotoParser {
    public final static String[] motionPhotoTags = {"Camera:MotionPhoto", "GCamera:MotionPhoto", "Camera:MicroVideo", "GCamera:MicroVideo"};
    public final static String[] presentationTimestampTags = {"Camera:MotionPhotoPresentationTimestampUs", "GCamera:MotionPhotoPresentationTimestampUs", "Camera:MicroVideoPresentationTimestampUs", "GCamera:MicroVideoPresentationTimestampUs"};
    public final static String[] microVideoOffsetTags = {"Camera:MicroVideoOffset", "GCamera:MicroVideoOffset"};

    /**
     * The loop body runs before the Directory test, so at least one event is always consumed.
     */
    public static zzfri parse(XmlPullParser xmlPullParser, String cameraNamespace, String containerNamespace) throws XmlPullParserException, IOException {
        zzfri containers;
        zzfrf itemNames = new zzfrf();
        do {
            String itemStart = cameraNamespace.concat(":Item");
            xmlPullParser.next();
            if(zzfi.zzc(xmlPullParser, itemStart)) {
                String mime = containerNamespace.concat(":Mime");
                String semantic = containerNamespace.concat(":Semantic");
                String length = containerNamespace.concat(":Length");
                String padding = containerNamespace.concat(":Padding");

                String mimeValue = zzfi.zza(xmlPullParser, mime);
                String semanticValue = zzfi.zza(xmlPullParser, semantic);
                String lengthValue = zzfi.zza(xmlPullParser, length);
                String paddingValue = zzfi.zza(xmlPullParser, padding);

                // A missing Mime or Semantic on any item discards every item gathered so far and
                // returns zzfri.zzl() instead.
                if(mimeValue == null || semanticValue == null) return zzfri.zzl();
                // An absent Length or Padding defaults to 0, while a non-numeric value throws
                // NumberFormatException out of the method.
                zzacx containerItem = new zzacx(mimeValue, semanticValue, lengthValue != null ? Long.parseLong(lengthValue) : 0, paddingValue != null ? Long.parseLong(paddingValue) : 0);

                itemNames.zzf(containerItem);
            }
        }
        while(!zzfi.zzb(xmlPullParser, cameraNamespace.concat(":Directory")));

        containers = itemNames.zzi();
        return containers;
    }

}
