/*
 * Holds a loaded image in one of three forms: raw ARGB pixels, a set of shrinking scaled copies,
 * or the image itself. Static helpers resample an image by nearest-neighbour scaling or rotate it
 * about a point. init sets the shared texture width, height and mipmap count before any texture
 * builds mipmaps. loadImage picks the form from its flags and fills width and height first, which
 * loadPixels relies on.
 */
package hello;

import javax.microedition.lcdui.Image;

final class Texture
   {
   public String name;
   public Image image = null;
   public int[] pixels = null;
   public int width;
   public int height;
   public Image[] mipMaps;
   /**
    * Shared settings written by init; mipMapCount sets how many levels createMipMaps builds.
    */
   public static int textureWidth = 192;
   public static int textureHeight = 170;
   public static int mipMapCount = 8;

   
   public static final void init(int requestedWidth, int requestedHeight, int mipMapLevels)
      {
      System.out.println("CGTexture.Init start...");
      mipMapCount = mipMapLevels;
      textureWidth = requestedWidth;
      // Widths outside this list fall back to 32; the height is taken as given.
      if(textureWidth != 64 && textureWidth != 66 && textureWidth != 68 && textureWidth != 72 && textureWidth != 80 && textureWidth != 96 && textureWidth != 128 && textureWidth != 130 && textureWidth != 132 && textureWidth != 136 && textureWidth != 144 && textureWidth != 160 && textureWidth != 192 && textureWidth != 256)
         {
         textureWidth = 32;
         }

      textureHeight = requestedHeight;
      System.out.println("CGTexture.Init stop...");
      }
      
   
   /**
    * Nearest-neighbour resize: each destination pixel copies the source pixel at its coordinates
    * divided by scale, clamped to the last row or column. A 192 x 170 image at 0.5 gives 96 x 85,
    * and destination column 95 reads source column 190.
    */
   public static final Image createScaledImage(Image source, float scale)
      {
      int scanlength = source.getWidth();
      int srcWidth = source.getWidth();
      int srcHeight = source.getHeight();
      int[] srcPixels = new int[srcWidth * srcHeight];
      source.getRGB(srcPixels, 0, scanlength, 0, 0, srcWidth, srcHeight);
      int dstRowStart = 0;
      int dstWidth = (int)((float)srcWidth * scale);
      int dstHeight = (int)((float)srcHeight * scale);
      int[] dstPixels = new int[dstWidth * dstHeight];

      for(int row = 0; row < dstHeight; ++row)
         {
         dstRowStart = row * dstWidth;
         int srcRowStart;
         if((srcRowStart = (int)((float)row / scale)) >= srcHeight)
            {
            srcRowStart = srcHeight - 1;
            }

         srcRowStart *= scanlength;

         for(int column = 0; column < dstWidth; ++column)
            {
            int srcX;
            if((srcX = (int)((float)column * 1.0F / scale)) >= srcWidth)
               {
               srcX = srcWidth - 1;
               }

            dstPixels[dstRowStart + column] = srcPixels[srcRowStart + srcX];
            }
         }

      System.out.println("MipMap X=" + dstWidth + " Y=" + dstHeight);
      return Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
      }
      
   
   /**
    * Inverse mapping: for each destination pixel it samples the source along axes turned by -angle
    * in radians, so the point (centerX, centerY) stays in place. The output has the source's size,
    * and pixels whose sample falls outside the source become 0, fully transparent in the
    * alpha-enabled result.
    */
   public static final Image rotateImage(Image source, float angle, float centerX, float centerY)
      {
      int srcWidth = source.getWidth();
      int srcHeight = source.getHeight();
      int dstWidth = srcWidth;
      int dstHeight = srcHeight;
      int scanlength = srcWidth;
      int dstStride = dstWidth;
      int[] srcPixels = new int[srcWidth * srcHeight];
      source.getRGB(srcPixels, 0, scanlength, 0, 0, srcWidth, srcHeight);
      int[] dstPixels = new int[dstWidth * dstHeight];
      float srcCenterX = centerX;
      float srcCenterY = centerY;
      float dstCenterX = centerX;
      float dstCenterY = centerY;
      float startOffset = 0.0F;
      float sin = (float)Math.sin((double)(-angle)) * 1.0F;
      float cos = (float)Math.cos((double)(-angle)) * 1.0F;
      float negSin = -sin;
      // The origin is where destination (0, 0) lands in source space; from there the sample moves
      // by (cos, -sin) per column and each row start moves by (sin, cos).
      float originX = dstCenterX - (srcCenterX * cos + srcCenterY * sin);
      float originY = dstCenterY - (srcCenterX * negSin + srcCenterY * cos);
      float rowX = originX;
      float rowY = originY;

      // Walk the destination and sample the source along the rotated axes
      for(int y = 0; y < dstHeight; ++y)
         {
         float sampleX = rowX;
         float sampleY = rowY;

         for(int x = 0; x < dstWidth; ++x)
            {
            if(sampleX >= 0.0F && sampleY >= 0.0F && sampleX < (float)srcWidth && sampleY < (float)srcHeight)
               {
               dstPixels[dstStride * y + x] = srcPixels[(int)sampleX + (int)sampleY * scanlength];
               }
            else
               {
               dstPixels[dstStride * y + x] = 0;
               }

            sampleX += cos;
            sampleY += negSin;
            }

         rowX += sin;
         rowY += cos;
         }

      return Image.createRGBImage(dstPixels, dstWidth, dstHeight, true);
      }

   public Texture()
      {
      this.name = new String("");
      this.image = null;
      this.mipMaps = null;
      this.pixels = null;
      }
      
   public final void loadImage(String path, int keepPixels, int buildMipMaps)
      {
      Image loaded = null;
      try
         {
         loaded = Image.createImage(path);
         }
      catch(Exception e)
         {
         ;
         }

      this.width = loaded.getWidth();
      this.height = loaded.getHeight();
      // keepPixels takes precedence over buildMipMaps, and with neither set the image is kept as
      // it is. Only one form is filled, so image stays null when pixels or mipmaps are made.
      if(keepPixels > 0)
         {
         this.loadPixels(loaded);
         }
      else if(buildMipMaps > 0)
         {
         this.createMipMaps(loaded);
         }
      else
         {
         this.image = loaded;
         }

      }

   
   /**
    * Built only once; later calls keep the existing set. Level 0 is the full image and each level
    * a tenth smaller.
    */
   public final void createMipMaps(Image source)
      {
      if(this.mipMaps == null)
         {
         this.mipMaps = new Image[mipMapCount];

         for(int level = 0; level < mipMapCount; ++level)
            {
            // With mipMapCount 8 the last level has scale 0.3; after init with 1 level, only the
            // full-size copy exists.
            this.mipMaps[level] = createScaledImage(source, 1.0F - 0.1F * level);
            }

         }
      }
      
   public final void loadPixels(Image source)
      {
      // Relies on the width and height set by loadImage; a second call keeps the first pixel copy.
      if(this.pixels == null)
         {
         this.pixels = new int[this.width * this.height];
         source.getRGB(this.pixels, 0, this.width, 0, 0, this.width, this.height);
         }
      }
   }
