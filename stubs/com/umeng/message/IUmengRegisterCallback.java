// Stand-in for Umeng's push SDK: the answer to a push registration.
package com.umeng.message;

public interface IUmengRegisterCallback {
  void onSuccess(String deviceToken);

  void onFailure(String code, String message);
}
