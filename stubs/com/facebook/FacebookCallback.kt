// Stand-in for the Facebook SDK's login callback (facebook-common), part of the Facebook sign-in
// service that can't run here; see com.facebook.login.LoginManager beside it.
package com.facebook

interface FacebookCallback<RESULT> {
    fun onSuccess(result: RESULT)
    fun onCancel()
    fun onError(error: FacebookException)
}
