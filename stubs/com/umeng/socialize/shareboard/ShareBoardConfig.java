// Stand-in for Umeng's share SDK: the share board's look, kept as set.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
  public static final int BG_SHAPE_CIRCULAR = 1;
  public int menuItemBackgroundShape;
  public int cancelButtonBackground;
  public int cancelButtonTextColor;
  public int titleTextColor;
  public int menuItemBackgroundColor;
  public int menuItemTextColor;
  public int shareboardBackgroundColor;
  public int indicatorNormalColor;
  public int indicatorSelectedColor;
  public boolean indicatorVisible;

  public void setMenuItemBackgroundShape(int shape) {
    menuItemBackgroundShape = shape;
  }

  public void setCancelButtonBackground(int color) {
    cancelButtonBackground = color;
  }

  public void setCancelButtonTextColor(int color) {
    cancelButtonTextColor = color;
  }

  public void setTitleTextColor(int color) {
    titleTextColor = color;
  }

  public void setMenuItemBackgroundColor(int color) {
    menuItemBackgroundColor = color;
  }

  public void setMenuItemTextColor(int color) {
    menuItemTextColor = color;
  }

  public void setShareboardBackgroundColor(int color) {
    shareboardBackgroundColor = color;
  }

  public void setIndicatorColor(int normalColor, int selectedColor) {
    indicatorNormalColor = normalColor;
    indicatorSelectedColor = selectedColor;
  }

  public void setIndicatorVisibility(boolean visible) {
    indicatorVisible = visible;
  }
}
