// Stand-in for Umeng's share SDK: the share board is a plain list dialog, and a share hands its
// content to an app on the device through an ACTION_SEND intent.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
  private final Activity activity;
  private SHARE_MEDIA[] displayList;
  private UMShareListener callback;
  private ShareBoardlistener boardListener;
  private SHARE_MEDIA platform;
  private String text;
  private UMWeb web;

  public ShareAction(Activity activity) {
    this.activity = activity;
  }

  public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
    this.displayList = displayList;
    return this;
  }

  public ShareAction setCallback(UMShareListener callback) {
    this.callback = callback;
    return this;
  }

  public ShareAction setShareboardclickCallback(ShareBoardlistener boardListener) {
    this.boardListener = boardListener;
    return this;
  }

  public ShareAction withText(String text) {
    this.text = text;
    return this;
  }

  public ShareAction withMedia(UMWeb web) {
    this.web = web;
    return this;
  }

  public ShareAction setPlatform(SHARE_MEDIA platform) {
    this.platform = platform;
    return this;
  }

  /**
   * This stub ignores the config, while Umeng's board takes its colours and shapes from it.
   */
  public void open(ShareBoardConfig config) {
    String[] names = new String[displayList.length];
    for (int i = 0; i < names.length; i++) {
      names[i] = displayList[i].getName();
    }
    new AlertDialog.Builder(activity)
        .setItems(names, (dialog, which) -> boardListener.onclick(new SnsPlatform(), displayList[which]))
        .show();
  }

  public void share() {
    callback.onStart(platform);
    Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
    if (web == null) {
      intent.putExtra(Intent.EXTRA_TEXT, text);
    } else {
      intent.putExtra(Intent.EXTRA_SUBJECT, web.title).putExtra(Intent.EXTRA_TEXT, web.description + "\n" + web.url);
      if (web instanceof UMMin) {
        intent.putExtra("path", ((UMMin) web).path);
      }
    }
    if (intent.resolveActivity(activity.getPackageManager()) == null) {
      callback.onError(platform, new IllegalStateException("no app takes a " + platform.getName() + " share"));
      return;
    }
    activity.startActivity(intent);
    callback.onResult(platform);
  }
}
