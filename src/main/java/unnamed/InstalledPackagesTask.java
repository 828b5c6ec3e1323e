/*
 * Serves as an RxJava Single source that, on subscription, works out which packages from a fixed
 * list are installed and enabled on the device. Each name except the recent-apps entry is looked
 * up through the activity's PackageManager. A failed lookup is logged and that name is skipped, so
 * the Single reports success even when every lookup fails, and the set then holds only the
 * recent-apps entry. The work runs on whatever thread the subscriber schedules it on.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Objects;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import securitylock.fingerlock.ApplockStartActivity;

public final class InstalledPackagesTask implements SingleOnSubscribe<HashSet<String>> {
    public final ApplockStartActivity activity;

    public InstalledPackagesTask(ApplockStartActivity activity) {
        this.activity = activity;
    }

    // Collects the listed packages that are installed and enabled; the recent-apps entry is always included.
    @Override
    public final void subscribe(SingleEmitter<HashSet<String>> result) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        HashSet<String> set = new HashSet<>();
        // The list is split on semicolons, and com.kakao.talk appears twice; adding it to a
        // HashSet keeps only one copy.
        for (String s : "com.android.vending;com.android.settings;applocksecurity.recentapps;com.facebook.orca;com.android.mms;com.tencent.mm;com.miui.gallery;com.android.gallery3d;com.sec.android.gallery3d;com.whatsapp;com.facebook.katana;jp.naver.line.android;com.instagram.android;com.twitter.android;com.kakao.talk;com.google.android.apps.plus;com.google.android.contacts;com.google.android.dialer;com.google.android.apps.photos;com.google.android.apps.messaging;com.google.android.talk;com.lge.email;com.android.email;com.kakao.talk;com.sec.android.widgetapp.diotek.smemo;com.google.android.apps.inbox;com.paypal.android.p2pmobile;com.skype.raider;com.google.android.apps.fireball;org.telegram.messenger;mobi.drupe.app;com.android.contacts;com.snapchat.android;com.spotify.music;com.coloros.gallery3d;com.vivo.gallery;com.google.android.youtube;com.zhiliaoapp.musically;com.google.android.gm"
                .split(";")) {
            // This check runs before any lookup, so this name never reaches PackageManager.
            if (TextUtils.equals("applocksecurity.recentapps", s)) {
                set.add(s);
            } else {
                try {
                    // For a package that is not installed, getPackageInfo throws
                    // NameNotFoundException, which the catch below turns into a skip.
                    PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(s, 0);
                    ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(s, 0);
                    // A package that is installed but disabled has applicationInfo.enabled set to
                    // false and is left out.
                    if (packageInfo != null && applicationInfo.enabled) {
                        set.add(s);
                    }
                } catch (Exception e) {
                    // Catching Exception keeps one failed lookup from stopping the loop, and the
                    // name is simply not added.
                    e.printStackTrace();
                }
            }
        }
        // onSuccess is called once, after the whole list has been scanned; onError is never called
        // here.
        result.onSuccess(set);
    }
}
