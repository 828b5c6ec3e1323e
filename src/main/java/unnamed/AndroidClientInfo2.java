/*
 * Value object for twelve device and app attributes, set once by the constructor and read through
 * getters. Equality, hashing and the string form all walk the fields in the same fixed order and
 * treat null as a value of its own: two nulls match, and a null never matches a non-null. equals
 * reads the other object only through AndroidClientInfo getters, so it can match another
 * implementation of that base type.
 */
package unnamed;

/**
 * Overrides the base type's getters with plain field reads.
 */
public final class AndroidClientInfo2 extends AndroidClientInfo {
    /**
     * Boxed Integer, so it can be null and is compared with equals rather than ==.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String hardware;
    public final String device;
    public final String product;
    public final String osBuild;
    public final String manufacturer;
    public final String fingerprint;
    public final String locale;
    public final String country;
    public final String mccMnc;
    public final String applicationBuild;

    /**
     * Arguments fill the fields in declaration order, str for model through str11 for
     * applicationBuild; any of them may be null, since every method below handles null fields.
     */
    public AndroidClientInfo2(Integer num, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, String str11, AndroidClientInfo2$Builder builder) {
        this.sdkVersion = num;
        this.model = str;
        this.hardware = str2;
        this.device = str3;
        this.product = str4;
        this.osBuild = str5;
        this.manufacturer = str6;
        this.fingerprint = str7;
        this.locale = str8;
        this.country = str9;
        this.mccMnc = str10;
        this.applicationBuild = str11;
    }

    /**
     * Getters hand back the stored references, the boxed Integer included, so callers must expect
     * null.
     */
    public Integer getSdkVersion() {
        return this.sdkVersion;
    }

    public String getHardware() {
        return this.hardware;
    }

    public String getLocale() {
        return this.locale;
    }

    public String getApplicationBuild() {
        return this.applicationBuild;
    }

    public String getModel() {
        return this.model;
    }

    public String getMccMnc() {
        return this.mccMnc;
    }

    public String getDevice() {
        return this.device;
    }

    public String getOsBuild() {
        return this.osBuild;
    }

    public String getManufacturer() {
        return this.manufacturer;
    }

    public String getCountry() {
        return this.country;
    }

    public String getFingerprint() {
        return this.fingerprint;
    }

    public String getProduct() {
        return this.product;
    }

    /**
     * Walks all twelve fields and returns false at the first mismatch; z is never set, so each
     * early return yields false.
     */
    public boolean equals(Object obj) {
        boolean z = false;
        // The same reference is equal without comparing any field.
        if (obj == this) {
            return true;
        }
        String str;
        // Null and unrelated types fail this instanceof test and fall through to false.
        if (obj instanceof AndroidClientInfo) {
            AndroidClientInfo androidClientInfo = (AndroidClientInfo) obj;
            Integer num = this.sdkVersion;
            // Null-safe comparison: a null field matches only a null getter result, otherwise
            // Integer.equals decides, so 30 matches 30 but not 29 or null.
            if (num == null) {
                if (androidClientInfo.getSdkVersion() != null) {
                    return z;
                }
            } else if (!num.equals(androidClientInfo.getSdkVersion())) {
                return z;
            }
            // Each following block repeats that null-safe check for one string field, in
            // declaration order.
            str = this.model;
            if (str == null) {
                if (androidClientInfo.getModel() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getModel())) {
                return z;
            }
            str = this.hardware;
            if (str == null) {
                if (androidClientInfo.getHardware() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getHardware())) {
                return z;
            }
            str = this.device;
            if (str == null) {
                if (androidClientInfo.getDevice() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getDevice())) {
                return z;
            }
            str = this.product;
            if (str == null) {
                if (androidClientInfo.getProduct() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getProduct())) {
                return z;
            }
            str = this.osBuild;
            if (str == null) {
                if (androidClientInfo.getOsBuild() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getOsBuild())) {
                return z;
            }
            str = this.manufacturer;
            if (str == null) {
                if (androidClientInfo.getManufacturer() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getManufacturer())) {
                return z;
            }
            str = this.fingerprint;
            if (str == null) {
                if (androidClientInfo.getFingerprint() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getFingerprint())) {
                return z;
            }
            str = this.locale;
            if (str == null) {
                if (androidClientInfo.getLocale() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getLocale())) {
                return z;
            }
            str = this.country;
            if (str == null) {
                if (androidClientInfo.getCountry() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getCountry())) {
                return z;
            }
            str = this.mccMnc;
            if (str == null) {
                if (androidClientInfo.getMccMnc() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getMccMnc())) {
                return z;
            }
            str = this.applicationBuild;
            if (str == null) {
                if (androidClientInfo.getApplicationBuild() != null) {
                    return z;
                }
            } else if (!str.equals(androidClientInfo.getApplicationBuild())) {
                return z;
            }
            // Reached only after every field matched.
            return true;
        }
        return false;
    }

    /**
     * Mixes fields in the same order as equals: XOR in each field's hash, with 0 for null, then
     * multiply by the constant 1000003, letting int overflow wrap; equal objects of this class
     * thus hash alike.
     */
    public int hashCode() {
        Integer num = this.sdkVersion;
        int i = 0;
        // The seed also XORs in 1000003, so a null sdkVersion still starts at 1000003 times
        // 1000003, which wraps past the int range.
        int hashCode = ((num == null ? 0 : num.hashCode()) ^ 1000003) * 1000003;
        String str = this.model;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.hardware;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.device;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.product;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.osBuild;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.manufacturer;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.fingerprint;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.locale;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.country;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.mccMnc;
        hashCode = (hashCode ^ (str == null ? 0 : str.hashCode())) * 1000003;
        str = this.applicationBuild;
        // The last field is XORed in without a final multiply.
        if (str != null) {
            i = str.hashCode();
        }
        // If only applicationBuild differs between two objects, only this last XOR changes, so the
        // two hashes differ by the XOR of its two string hashes.
        return hashCode ^ i;
    }

    /**
     * Lists every field as name=value in declaration order, where StringBuilder.append writes null
     * as "null"; the prefix names the base type AndroidClientInfo rather than this class.
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("AndroidClientInfo{sdkVersion=");
        stringBuilder.append(this.sdkVersion);
        stringBuilder.append(", model=");
        stringBuilder.append(this.model);
        stringBuilder.append(", hardware=");
        stringBuilder.append(this.hardware);
        stringBuilder.append(", device=");
        stringBuilder.append(this.device);
        stringBuilder.append(", product=");
        stringBuilder.append(this.product);
        stringBuilder.append(", osBuild=");
        stringBuilder.append(this.osBuild);
        stringBuilder.append(", manufacturer=");
        stringBuilder.append(this.manufacturer);
        stringBuilder.append(", fingerprint=");
        stringBuilder.append(this.fingerprint);
        stringBuilder.append(", locale=");
        stringBuilder.append(this.locale);
        stringBuilder.append(", country=");
        stringBuilder.append(this.country);
        stringBuilder.append(", mccMnc=");
        stringBuilder.append(this.mccMnc);
        stringBuilder.append(", applicationBuild=");
        stringBuilder.append(this.applicationBuild);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
