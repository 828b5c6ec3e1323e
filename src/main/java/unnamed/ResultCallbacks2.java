/*
 * Nests a Callback that receives one Result2 through onResult.
 */
package unnamed;

public interface ResultCallbacks2 {



 interface Callback
{
  void onResult(Result2 result);
}

}
