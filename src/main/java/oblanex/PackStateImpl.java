/*
 * An immutable PackState whose getters return the status code, pack name and message passed to the
 * constructor, with no checking or translation.
 */
package oblanex;

public final class PackStateImpl extends PackState {
  public final int status;
  public final String packName;
  public final String message;

  public PackStateImpl(int status, String packName, String message) {
    this.status = status;
    this.packName = packName;
    this.message = message;
  }

  @Override
  public String getPackName() {
    return packName;
  }

  @Override
  public int getStatus() {
    return status;
  }

  @Override
  public String getMessage() {
    return message;
  }
}
