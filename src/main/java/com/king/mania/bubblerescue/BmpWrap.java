/*
 * Holds a bitmap with an int id fixed at construction; bmp starts null.
 */
package com.king.mania.bubblerescue;

import android.graphics.Bitmap;

class BmpWrap
{
  public Bitmap bmp;
  public int id;
  
  BmpWrap(int id)
  {
    this.id = id;
  }
}
