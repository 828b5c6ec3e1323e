/*
 * Serializable record with public mutable fields and no constructor or accessors; it declares no
 * equals, so instances compare by identity.
 */
package securitylock.fingerlock.features.database.migrate.room;

import java.io.Serializable;

public class MediaVaultModel implements Serializable {

    public int id;

    public long fileId;

    public String path;

    public String name;

    public String vaultName;

    public long date;

    public String fileType;

    public int mediaType;

    public boolean selected;

    public long albumId;

    public int albumSize;
}
