/*
 * Unchecked exception that carries an integer error code alongside its message and optional cause.
 * The constructors that take no code set errorCode to -1.
 */
package unnamed;

public final class CodedException
  extends RuntimeException
{
  /**
   * Final, so the code is fixed once the exception is constructed.
   */
  public final int errorCode;
  
  public CodedException(String paramString)
  {
    super(paramString);
    this.errorCode = -1;
  }
  
  public CodedException(String paramString, int paramInt)
  {
    super(paramString);
    this.errorCode = paramInt;
  }
  
  public CodedException(String paramString, Exception paramException)
  {
    super(paramString, paramException);
    this.errorCode = -1;
  }
  
  public CodedException(String paramString, Exception paramException, int paramInt)
  {
    super(paramString, paramException);
    this.errorCode = paramInt;
  }
}
