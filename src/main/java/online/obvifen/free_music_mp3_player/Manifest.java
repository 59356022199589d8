/*
 * Exposes one permission name string as a constant that code can reference.
 */
package online.obvifen.free_music_mp3_player;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE = "online.obvifen.free_music_mp3_player.permission.C2D_MESSAGE";
    }
}
