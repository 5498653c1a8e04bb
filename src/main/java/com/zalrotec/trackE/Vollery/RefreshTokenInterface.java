/*
 * Callback pair through which NetworkUtility.RefreshTokenAPI reports either the new token or a
 * failure title and message.
 */
package com.zalrotec.trackE.Vollery;

public interface RefreshTokenInterface {

    public void TokenSuccess(String TOKEN);
    public void TokenFail(String Title, String Message);

}
