/*
 * Immutable value holding a binary image's base address, size, name and optional uuid, read
 * through the BinaryImageBase getters; equality and hashing use all four fields.
 */
package unnamed;

public final class BinaryImage extends CrashReport.Session.Event.Application.Execution.BinaryImageBase {
  public final long baseAddress;
  public final long size;
  public final String name;
  public final String uuid;

  public BinaryImage(long baseAddress, long size, String name, String uuid, BinaryImage$Access access) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }

  @Override
  public long getBaseAddress() { return baseAddress; }

  @Override
  public long getSize() { return size; }

  @Override
  public String getName() { return name; }

  @Override
  public String getUuid() { return uuid; }

  /**
   * Accepts any BinaryImageBase and compares through its getters; name is compared with equals
   * directly, while two null uuids count as equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) { return true; }
    if (obj instanceof CrashReport.Session.Event.Application.Execution.BinaryImageBase) {
      CrashReport.Session.Event.Application.Execution.BinaryImageBase other = (CrashReport.Session.Event.Application.Execution.BinaryImageBase) obj;
      if (baseAddress != other.getBaseAddress() || size != other.getSize() || !name.equals(other.getName())) {
        return false;
      }
      if (uuid == null ? other.getUuid() == null : uuid.equals(other.getUuid())) { return true; }
      return false;
    }
    return false;
  }

  /**
   * Each long is folded by xoring its high and low 32 bits, then the fields are chained by
   * multiply-and-xor with 1000003; a null uuid adds 0, matching equals.
   */
  @Override
  public int hashCode() {
    long address = baseAddress;
    long length = size;
    return (((((((((int) (address ^ (address >>> 32))) ^ 0xf4243) * 1000003) ^ ((int) (length ^ (length >>> 32)))) * 1000003) ^ this.name.hashCode()) * 1000003) ^ (uuid == null ? 0 : uuid.hashCode()));
  }

  @Override
  public String toString() {
    return StringUtils.appendPair(StringUtils.newBuilder("BinaryImage{baseAddress=").append(baseAddress).append(", size=").append(size).append(", name=").append(name).append(", uuid="), uuid, "}");
  }
}
