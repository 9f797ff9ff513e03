/*
 * Caches textures by name. loadTexture returns the existing entry when findTexture matches the
 * name, and otherwise creates, loads and stores a new one. A failed image load is only printed and
 * the texture is still cached, so later calls with that name return it without loading again.
 */
package hello;

import java.util.Vector;

public final class TextureManager {
   private Vector textures = new Vector(3, 2);

   public final Texture loadTexture(String name, int imageHint, int renderHint) {
      Texture texture1;
      if((texture1 = this.findTexture(name)) != null) {
         return texture1;
      } else {
         (texture1 = new Texture()).name = name;

         try {
            texture1.loadImage(name, imageHint, renderHint);
         } catch (Exception e) {
            System.out.println("Load texture error !!! " + name);
         }

         this.textures.addElement(texture1);
         System.out.println("TextureManager Add: " + name);
         return texture1;
      }
   }

   public final Texture findTexture(String name) {
      int count = this.textures.size();

      for(int i = 0; i < count; ++i) {
         if(((Texture)this.textures.elementAt(i)).name.intern() == name.intern()) {
            return (Texture)this.textures.elementAt(i);
         }
      }

      return null;
   }
}
