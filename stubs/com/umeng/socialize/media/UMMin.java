// Stand-in for Umeng's share SDK: a Weixin mini program, shared as its web link where unsupported.
package com.umeng.socialize.media;

public class UMMin extends UMWeb {
  public String path;
  public String userName;

  public UMMin(String url) {
    super(url);
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }
}
