/*
 * An immutable snapshot of the OS release, codename and rooted flag. The constructor rejects null
 * strings with a NullPointerException naming the field, and osRelease is checked first. equals
 * accepts any OsInfo.Snapshot with the same three values, so it works across implementations.
 * hashCode mixes the three values in order with the multiplier 1000003, using 1231 and 1237 for
 * the flag as Boolean.hashCode does. equals and hashCode therefore agree for any two OsData
 * instances.
 */
package unnamed;

public final class OsData extends OsInfo.Snapshot {

   public final String osRelease;
   public final String osCodeName;
   public final boolean rooted;

   public OsData(String osRelease, String osCodeName, boolean rooted) {
      if (osRelease != null) {
         this.osRelease = osRelease;
         if (osCodeName != null) {
            this.osCodeName = osCodeName;
            this.rooted = rooted;
         } else {
            throw new NullPointerException("Null osCodeName");
         }
      } else {
         throw new NullPointerException("Null osRelease");
      }
   }

   @Override
   public final boolean isRooted() {
      return this.rooted;
   }

   @Override
   public final String getOsRelease() {
      return this.osRelease;
   }

   @Override
   public final String getOsCodeName() {
      return this.osCodeName;
   }

   @Override
   public final boolean equals(Object object) {
      boolean result = true;
      if (object == this) {
         return true;
      } else if (object instanceof OsInfo.Snapshot) {
         OsInfo.Snapshot other = (OsInfo.Snapshot) object;
         if (!this.osRelease.equals(other.getOsRelease()) || !this.osCodeName.equals(other.getOsCodeName())
                 || this.rooted != other.isRooted()) {
            result = false;
         }
         return result;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // For example, two OsData instances that differ only in the rooted flag get different
      // hashes.
      return (((this.osRelease.hashCode() ^ 1000003) * 1000003 ^ this.osCodeName.hashCode()) * 1000003 ^ (this.rooted ? 1231 : 1237));
   }

   @Override
   public final String toString() {
      String release = this.osRelease;
      String codeName = this.osCodeName;
      boolean isRooted = this.rooted;
      StringBuilder builder = LogStrings.newBuilder("OsData{osRelease=").append(release)
              .append(", osCodeName=").append(codeName).append(", isRooted=").append(isRooted)
              .append("}");
      return builder.toString();
   }
}
