/* Stand-in for the Bmob SDK's third-party sign-in: signs in no one; it logs the call. */
package login;

import android.content.Context;
import android.util.Log;

import cn.bmob.v3.listener.OtherLoginListener;

import org.json.JSONObject;

public class AuthDataLogin {
	public void loginWithAuthData(Context context, JSONObject authData, OtherLoginListener listener) {
		Log.i("AuthDataLogin", "loginWithAuthData " + authData);
	}
}
