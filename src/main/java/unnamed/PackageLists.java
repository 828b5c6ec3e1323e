package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Package names of known in-app purchase cracking tools. BillingManager refuses to start a
 * purchase while one of them is installed.
 */
public final class PackageLists {
    public static final List<String> knownPackages = Arrays.asList(
            "com.chelpus.lackypatch",
            "com.dimonvideo.luckypatcher",
            "com.forpda.lp",
            "com.android.vending.billing.InAppBillingService.LUCK",
            "com.android.vending.billing.InAppBillingService.CLON",
            "cc.madkite.freedom",
            "cc.cz.madkite.freedom");

    private PackageLists() {
    }
}
