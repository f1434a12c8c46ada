/*
 * Static holder for the game's audio. initSounds must run first: it stores the context and creates
 * a four-stream SoundPool, an index-to-sound-ID map and the system AudioManager. loadSounds or
 * addSound then fill the map, and the play and stop methods look up a game index there.
 * playBackgroundMusic builds a looping MediaPlayer without calling start, and cleanup releases the
 * pool and the player.
 */
package tg.icemonster;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager 
{
        /**
         * Replaced on each playBackgroundMusic call and released by cleanup.
         */
        static MediaPlayer backgroundMusicPlayer ;
        /**
         * Only playSound checks this flag; it defaults to false, so playSound stays silent until
         * it is set.
         */
        static  boolean isSound;
	    static AudioManager audio_manager;

	    /**
	     * cleanup resets this to null, so the next getInstance call creates a new instance.
	     */
	    private static SoundManager sound_manager = null;
	    private static Context context;
	    private static SoundPool sound_pool;
	    private static HashMap<Integer, Integer> sound_poolMap;

	    /** Return the shared SoundManager instance */
	    public static synchronized SoundManager getInstance()
	    {
	        if ( sound_manager == null)
	        {
	        	sound_manager = new SoundManager();
	        }
	        return sound_manager;    	 
	    }
	    
	    

	    /** Load Background Music */
	    public static void playBackgroundMusic(){
	    	   // On the first call the field is null and the release is skipped; later calls free
	    	   // the old player before it is replaced.
	    	   if (backgroundMusicPlayer != null)
	    		   backgroundMusicPlayer.release();
	    	   backgroundMusicPlayer = MediaPlayer.create(context, R.raw.bg_music);
	   		  backgroundMusicPlayer.setLooping(true);		
	   		  backgroundMusicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);		
	 }
	    /** Init the audioManager */
	    public static void initSounds(Context theContext)
	    { 
	        context = theContext;
	        // At most four sounds play at the same time.
	        sound_pool= new SoundPool( 4, AudioManager.STREAM_MUSIC , 0);
	        sound_poolMap = new HashMap<Integer, Integer>();
	        audio_manager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	    }
	    
	    /** Add a new Sound to the SoundPool */
	    public static void addSound(int Index,int SoundID)
	    {
	    
	    	// The stored value is the ID returned by load, which the play and stop methods look up
	    	// by Index; reusing an Index overwrites the earlier ID.
	    	sound_poolMap.put(Index, sound_pool.load( context, SoundID, 1));
	    }
	    
	    
	    /** Load Sound */
	    public static void loadSounds()
	    {
	    	// The fixed indices 1, 2 and 3 are the keys callers pass to playSound.
	    	sound_poolMap.put(1,sound_pool.load( context, R.raw.glass_break, 1));
	    	sound_poolMap.put(2,sound_pool.load( context, R.raw.tap, 1));
	    	sound_poolMap.put(3,sound_pool.load( context, R.raw.result_sound, 1));
	    }
	    
	    
	    /** Play a given sound in the sound pool */
	    public static void playSound(int index,float speed)
	    { 
	    		if(isSound)
	    		{
	    			float streamVolume = audio_manager.getStreamVolume(AudioManager.STREAM_MUSIC);
	    			// Priority 1 and loop 0 play the sound once at the given rate; an unmapped
	    			// index yields null, and unboxing it throws NullPointerException.
	    			sound_pool.play(sound_poolMap.get(index), streamVolume, streamVolume, 1, 0, speed);
	    			
	    		}
	    
	    }
	    
	    
	    /** Play a given sound in the sound pool with Looped On */
	    public static void playLoopedSound(int index,float speed)
	    { 
	        float streamVolume = audio_manager.getStreamVolume(AudioManager.STREAM_MUSIC);
	        // Loop -1 repeats the sound until it is stopped, and the isSound flag is ignored here.
	        sound_pool.play(sound_poolMap.get(index), streamVolume, streamVolume, 1, -1, speed);
	    } 
	    
	    
	    /** Stop a Sound */
	    public static void stopSound(int index)
	    { 
	    
	    	sound_pool.stop(sound_poolMap.get(index));
	    }
	 
	    
	    public static void cleanup()
	    {
	    	sound_pool.release();
	    	backgroundMusicPlayer.release();
	        // With the pool set to null, initSounds must run again before any play or load call.
	        sound_pool = null;
	        sound_poolMap.clear();

	        audio_manager.unloadSoundEffects();
	        sound_manager = null;
	    }

}
