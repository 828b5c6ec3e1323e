/*
 * Value holder for a crash report's operating system details: platform code, version, build
 * version and jailbroken flag, all final. equals accepts any OperatingSystem and compares through
 * its getters. hashCode mixes the same four fields, so objects that are equal have equal hashes.
 */
package unnamed;

public final class OperatingSystemInfo extends CrashReportModel.Session.OperatingSystem {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    /**
     * version and buildVersion must be non-null, because equals and hashCode call methods on them
     * directly.
     */
    public OperatingSystemInfo(int i, String str, String str2, boolean z5) {
        this.platform = i;
        this.version = str;
        this.buildVersion = str2;
        this.jailbroken = z5;
    }

    @Override
    public final String getBuildVersion() {
        return this.buildVersion;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final int getPlatform() {
        return this.platform;
    }

    @Override
    public final boolean isJailbroken() {
        return this.jailbroken;
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first mismatch short-circuits the
        // rest.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashReportModel.Session.OperatingSystem)) {
            return false;
        }
        CrashReportModel.Session.OperatingSystem other = (CrashReportModel.Session.OperatingSystem) obj;
        if (this.platform == other.getPlatform() && this.version.equals(other.getVersion()) && this.buildVersion.equals(other.getBuildVersion()) && this.jailbroken == other.isJailbroken()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each step XORs in one field and multiplies by 1000003. The boolean contributes 1231 when
        // true and 1237 when false, the same values Boolean.hashCode uses. Int overflow simply
        // wraps.
        return ((((((this.platform ^ 1000003) * 1000003) ^ this.version.hashCode()) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ (true != this.jailbroken ? 1237 : 1231);
    }

    @Override
    public final String toString() {
        // Produces text such as OperatingSystem{platform=3, version=13, buildVersion=abc,
        // jailbroken=false}.
        int i5 = this.platform;
        String str = this.version;
        String str2 = this.buildVersion;
        boolean z5 = this.jailbroken;
        StringBuilder sb = new StringBuilder();
        sb.append("OperatingSystem{platform=");
        sb.append(i5);
        sb.append(", version=");
        sb.append(str);
        sb.append(", buildVersion=");
        sb.append(str2);
        sb.append(", jailbroken=");
        sb.append(z5);
        sb.append("}");
        return sb.toString();
    }
}
