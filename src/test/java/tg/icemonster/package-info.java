/** The game is drawn with Robolectric's native graphics, so that frames hold the pixels a player sees. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package tg.icemonster;

import org.robolectric.annotation.GraphicsMode;
