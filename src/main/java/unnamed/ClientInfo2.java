/*
 * Immutable ClientInfo holding a client type and Android client info, with equality, hashing and a
 * string form built from those two fields.
 */
package unnamed;

public final class ClientInfo2 extends ClientInfo {
  public final ClientInfo.ClientType clientType;
  public final AndroidClientInfo androidClientInfo;

  public ClientInfo2(ClientInfo.ClientType clientType, AndroidClientInfo androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  @Override
  public AndroidClientInfo androidClientInfo() {
    return androidClientInfo;
  }

  @Override
  public ClientInfo.ClientType clientType() {
    return clientType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ClientInfo, not only this class, and compares through its accessors, with two
    // null fields counting as equal.
    if (o instanceof ClientInfo) {
      ClientInfo that = (ClientInfo) o;
      return (clientType == null ? that.clientType() == null : clientType.equals(that.clientType()))
          && (androidClientInfo == null
              ? that.androidClientInfo() == null
              : androidClientInfo.equals(that.androidClientInfo()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both field hashes using the multiplier 1000003, a null field counting as 0. Two
    // instances of this class that are equal therefore hash alike.
    int h = 1000003;
    h ^= clientType == null ? 0 : clientType.hashCode();
    h *= 1000003;
    h ^= androidClientInfo == null ? 0 : androidClientInfo.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "ClientInfo{clientType=" + clientType + ", androidClientInfo=" + androidClientInfo + "}";
  }
}
