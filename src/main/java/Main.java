import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class Main extends MIDlet  implements PlayerListener, Runnable {
	public static int framePeriod = 60;
	public static MainCanvas canvas;
	public static Display display;
	public static Main instance;
	public static final Object uiLock = new Object();
	/** Current graphics context */
	public static Graphics currentGraphics;
	/** The current clip width */
	public static int clipWidth;
	/** The current clip height */
	public static int clipHeight;
	/** Clip stack */
	private static int[] clipStack = new int[72]; // originX, originY, x, y, w, h per entry
	/** the top of the clip stack */
	private static int clipTop;
	private static int clipScreenX;
	private static int clipScreenY;
	/** an array of audio offsets */
	private static final int[] audioOffsets = new int[16];
	/** the audio input stream */
	private static DataInputStream audioStream;
	/** the current location in the audio resource stream */
	private static int audioStreamPos;
	/** the flags of the audio resources being loaded */
	public static int audioLoadFlags;
	/** the current audio resource offset index */
	private static int audioLoadIndex;
	private static boolean musicOn = true;
	private static boolean soundOn = true;
	/** the audio channel flags */
	private static final byte[] audioFlags = new byte[16];
	/** the array of audio players */
	private static final Object[] audioPlayers = new Object[16];
	/** an array of audio resource refrences */
	private static final int[] audioRefs = new int[16];
	private static int currentTrack = -1;
	/** the current audio player */
	private static Object currentPlayer;
	private static int resumeTrack = -1;
	/** true once the audio index has been read */
	private static boolean audioIndexRead;
	/** true if the audio engine has been paused */
	private static boolean audioPaused;
	/** the audio volume */
	public static int volume = 2;
	/** Saved audio volume while audio is disabled */
	private static int savedVolume = 2;
	private static final String[] texts = new String[89];
	private static final int[] textOffsets = new int[89];
	/** the text input stream */
	private static DataInputStream textStream;
	/** the current location in the text resource stream */
	private static int textStreamPos = 0;
	private static int textLoadFlags = 0;
	/** the current text resource offset index */
	private static int textLoadIndex = -1;
	private static String textResource;
	private static String textCheckResult;
	public static final int[] SINE_TABLE = {
		0, 1144, 2287, 3430, 4572, 5712, 6850, 7987, 9121, 10252,
		11380, 12505, 13626, 14742, 15855, 16962, 18064, 19161, 20252, 21336,
		22415, 23486, 24550, 25607, 26656, 27697, 28729, 29753, 30767, 31772,
		32768, 33754, 34729, 35693, 36647, 37590, 38521, 39441, 40348, 41243,
		42126, 42995, 43852, 44695, 45525, 46341, 47143, 47930, 48703, 49461,
		50203, 50931, 51643, 52339, 53020, 53684, 54332, 54963, 55578, 56175,
		56756, 57319, 57865, 58393, 58903, 59396, 59870, 60326, 60764, 61183,
		61584, 61966, 62328, 62672, 62997, 63303, 63589, 63856, 64104, 64332,
		64540, 64729, 64898, 65048, 65177, 65287, 65376, 65446, 65496, 65526,
		65536
	};
	private static boolean textsLoaded;
	private static boolean imagesLoaded;
	private static boolean audioLoaded;
	private static boolean extrasLoaded;
	private static int loadSet;
	public static int loadFirstOutfit;
	public static int loadLastOutfit;
	private static long loadStartMs;
	public static int[] loadProgress;
	public static final byte[] dataBuffer = new byte[43435];
	private static byte[][] outfits = new byte[73][];
	private static byte[][] imageInfo;
	private static byte[][] palettes;
	private static int paletteCount;
	private static Image[] images;
	private static DataInputStream imageStream;
	private static int outfitMask;
	private static byte[] imageNeeded;
	private static int imageCount;
	private static int imageLoadIndex;
	private static boolean sourceUnread;
	private static int sourceType;
	private static int sourceWidth;
	private static int sourceHeight;
	private static int pngLength;
	private static byte[] sourcePixels;
	private static boolean sourceBuffered;
	private static byte[][] fontData = new byte[3][];
	private static Font[] systemFonts = new Font[3];
	private static int typedCode = -1;
	private static long heldActions;
	private static long releasedActions;
	private static long heldKeys;
	private static long heldNegKeys;
	private static long releasedKeys;
	private static long releasedNegKeys;
	private static int keyPressMs;
	private static int keyReleaseMs;
	private static int keyPressTick;
	public static int[][] tables;
	public static int[] tableColumns;
	private static int[] tanTable;
	private static final String languageLock = new String();
	private int languageCount;
	public String languageCode;
	public int languageIndex;
	public boolean languageMenuShown;
	private static final TextPanel[] panels = new TextPanel[4];
	private static byte[] plteChunk;
	private static byte[] pngSignature = toBytes("\u0089PNG\r\n\u001a\n");
	private static byte[] ihdrChunk = toBytes("IHDR\0\0\0\0\0\0\0\0\u0008\u0003\0\0\0");
	private static byte[] trnsChunk = toBytes("tRNS\0");
	private static byte[] iendChunk = toBytes("IEND");
	private static byte[] idatHeader = toBytes("IDAT\u0078\u0001\u0001\0\0\0\0");
	public static long[] crcTable;
	private static int adlerSum;
	public static int helpTopic;
	private static Thread[] threads;
	private static volatile int runState;
	private Image[] logos;
	private int logoIndex;
	private int logoShownMs;
	public volatile boolean languageChosen;
	private int[] k_4 = new int[2];
	public static int frameTick;
	private static long[] stateCommands;
	private static int[] listCursors;
	private static final Clock appClock;
	private static int stateId;
	private static int[] slotCommands;
	private static int[] listCommands;
	private static int listCount;
	private static int stateStart;
	private static int stateDeadline;
	private static int paintTime;
	private static boolean redrawPending;
	private static boolean fullRedrawPending;
	private static boolean fullRedraw;
	private static TextPanel activePanel;
	private static int selectorCount;
	private static int selectorIndex;
	private static boolean oneShotDone;
	private static boolean threadStarted;
	private static boolean firstFramePainted;
	private static boolean changingState;
	private static int panelCommand;
	private static int[] backStates;
	private static WorldObject objectListHead;
	private static boolean updateAborted;
	public static int mapWidth;
	public static int mapHeight;
	public static byte[] floorTiles;
	public static WorldObject[] objectSlots;
	public static byte nextSlot;
	public static int objectCount;
	public static Image tileBuffer;
	public static Graphics tileBufferGraphics;
	public static int bufferTileX;
	public static int bufferTileY;
	public static boolean bufferDirty;
	public static boolean allTilesDirty;
	public static boolean[] dirtyTiles;
	public static boolean tileAnimated;
	private static int[] levelTracks;
	public static int viewWidthFp;
	public static int viewHeightFp;
	public static int musicTrack;
	private static int volumeChangeTime;
	public static byte storedVolume;
	public static byte currentLevel;
	public static byte targetLevel;
	public static int maxEnergy;
	public static int energyPoints;
	public static String energyPointsText;
	public static int knownForms;
	public static boolean pushHintOn;
	public static int ringStartTime;
	public static int foundStars;
	public static int[] snakeRecords;
	public static boolean exitEffectDone;
	public static boolean exitShown;
	public static byte[] portalTargets;
	public static byte[] levelHeader;
	public static byte levelCount;
	public static byte counterCount;
	public static byte starsNeeded;
	public static int x;
	public static byte[] levelCounterSlot;
	public static String levelTitle;
	public static boolean levelOver;
	public static boolean clearingWorld;
	public static int levelLoadStepCount;
	public static int levelLoadStep;
	private static int levelReadPos;
	public static byte checkpointPlayerState;
	public static byte checkpointLevel;
	public static byte checkpointTargetLevel;
	public static int checkpointForms;
	public static byte checkpointForm;
	public static int checkpointStars;
	public static boolean checkpointPushHint;
	public static byte[] checkpointCollected;
	public static byte[] checkpointCrystals;
	public static int checkpointMaxEnergy;
	public static boolean checkpointBonusSeen;
	public static boolean m_5;
	public static boolean n_4;
	public static boolean o_4;
	public static boolean checkpointSaveExists;
	public static int checkpointEnergyLeft;
	public static int cameraTargetX;
	public static int cameraTargetY;
	public static int joltBaseX;
	public static int joltBaseY;
	private static int walkFrame;
	private static int walkFrameTime;
	public static int firstMessage;
	public static int secondMessage;
	public static int thirdMessage;
	public static String firstMessageValue;
	public static String secondMessageValue;
	public static String thirdMessageValue;
	public static long pushTarget;
	public static long lastPushTarget;
	public static int pushTargetLevel;
	public static int foundTargetX;
	public static int foundTargetY;
	public static int foundTargetLevel;
	public static byte form;
	public static int selectedForm;
	public static int selectTime;
	public static int facedMarker;
	public static int markerX;
	public static int markerY;
	public static boolean assetsPending;
	public static Unit player;
	public static int lostTime;
	private static int startX;
	private static int startY;
	private static int startDir;
	public static int lastActionTime;
	public static int leadDirX;
	public static int leadDirY;
	public static boolean gameWon;
	public static boolean retryMessagePending;
	public static final int[] PORTAL_ENERGY;
	public static String[] portalLabels;
	public static int energyLeft;
	public static boolean energyFrozen;
	public static int hurtTime;
	public static boolean bonusSeen;
	public static int drawnEnergyLeft;
	public static byte[] collectedFlags;
	public static int collectedFlagsSize;
	public static byte[] crystalCounters;
	public static boolean levelCleared;
	public static int visitedLevels;
	public static int saveStepIndex;
	public static int saveStepCount;
	private int saveOffset;
	private RecordStore saveStore;
	public static Clock gameClock;
	public static boolean w_2;
	public static long tickCount;
	public static boolean onLastLevel;
	public static boolean gameSuspended;
	public static boolean saveExists;
	public static WorldObject pickupEffect;
	public static int lastSpawnTime;
	public static int lastBubbleTime;
	public static int lastParticleTime;
	public static int lastRegenTime;
	public static boolean restartingLevel;
	public static int gameTime;
	public static boolean exitHintPending;
	public static long saveStartTime;
	public static boolean C_2;
	public static boolean D_2;
	public static int inputDirection;
	public static boolean E_2;
	public static String topLeftPieces;
	public static String topRightPieces;
	public static String bottomLeftPieces;
	public static String bottomRightPieces;
	public static boolean[][] scatterPattern;
	public static byte[] tileEdges;
	public static int effectArg0;
	public static int effectArg1;
	public static int effectArg2;
	public static int effectArg3;
	public static int effectArg4;
	public static int effectArg5;
	public static int effectArg6;
	public static int effectArg7;
	public static WorldObject effectActor;
	public static int loadGameStage;
	public static RecordStore loadStore;
	public static boolean gameFinished;
	public static byte m_6;
	public static byte n_5;
	public static byte o_5;
	public static int viewX;
	public static int viewY;
	public static int viewWidth;
	public static int viewHeight;

	static {
		// PNG palette chunk header ("PLTE")
		plteChunk = new byte[772];
		plteChunk[0] = 80;
		plteChunk[1] = 76;
		plteChunk[2] = 84;
		plteChunk[3] = 69;
		adlerSum = 1;
		threads = new Thread[3];
		runState = 0;
		stateCommands = new long[54];
		listCursors = new int[54];
		appClock = new Clock(null);
		stateId = 0;
		slotCommands = new int[6];
		listCommands = new int[16];
		stateDeadline = Integer.MAX_VALUE;
		changingState = false;
		panelCommand = -128;
		backStates = new int[54];
		PORTAL_ENERGY = new int[]{25, 30, -1, -1, -1, -1, -1, -1, -1, -1};
	}

	public static void applyKeyCode(int id) {
		World.handleTypedCode(id);
	}

	public static final void exitApp() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}

	/**
	 * Initialises the static fields with the MIDlet instance.
	 */
	public static final void initStatics(Main app) {
		instance = app;
		display = Display.getDisplay(app);
		canvas = new MainCanvas(instance);
	}

	/**
	 * Sets the current graphics context and resets its clip.
	 */
	public static void beginPaint(Graphics graphics) {
		currentGraphics = graphics;
		resetClipStack();

		if (isPaused()) {
			currentGraphics.setColor(0x000000);
			currentGraphics.fillRect(0, 0, 240, 320);
		}
	}

	public static void endPaint() {
		currentGraphics = null;
	}

	public static final long currentClip() {
		int top;
		if ((top = clipTop) < 6) {
			return packRect(0, 0, 240, 320);
		} else {
			return packRect(clipStack[top - 6], clipStack[top - 5], clipStack[top - 2], clipStack[top - 1]);
		}
	}

	

	public static final void pushClip(long rect,int dx,int dy) {
		int h = (int) rect & 0xffff;
		int w = (int) (rect >> 16) & 0xffff;
		int y = ((int) (rect >> 32) & 0xffff) - clipScreenY;
		int x = ((int) (rect >> 48) & 0xffff) - clipScreenX;
		pushClipEntry(x + dx, y + dy, w, h, x, y);
	}

	public static final void pushClip(int x, int y, int w, int h) {
		pushClipEntry(x, y, w, h, x, y);
	}

	/** pops the current clip from the clip stack */
	public static final void popClip() {
		clipTop -= 2;
		int y = clipStack[--clipTop];
		int x = clipStack[--clipTop];
		int originY = clipStack[--clipTop];
		int originX = clipStack[--clipTop];
		clipHeight = clipStack[clipTop - 1];
		clipWidth = clipStack[clipTop - 2];
		currentGraphics.translate(-originX, -originY);
		setClip(currentGraphics, 0, 0, clipWidth, clipHeight);
		clipScreenX -= x;
		clipScreenY -= y;
	}

	public static final void fillClip(int color) {
		currentGraphics.setColor(color);
		currentGraphics.fillRect(0, 0, clipWidth, clipHeight);
	}

	public static final int drawTextInClip(int font, String text, int anchor) {
		if (text == null) return 0;
		int x = 0;
		int y = 0;
		if ((anchor & Graphics.RIGHT) != 0)
			x = clipWidth;
		else if ((anchor & Graphics.HCENTER) != 0)
			x = clipWidth / 2;
		if ((anchor & Graphics.BOTTOM) != 0)
			y = clipHeight;
		else if ((anchor & Graphics.VCENTER) != 0)
			y = clipHeight / 2;
		else if ((anchor & Graphics.BASELINE) != 0)
			y = baseline(font);
		return drawText(font, text, x, y, anchor);
	}

	/** pushes a new clip onto the clip stack */
	private static final void pushClipEntry(int originX, int originY, int width, int height, int x, int y) {
		clipStack[clipTop++] = originX;
		clipStack[clipTop++] = originY;
		clipStack[clipTop++] = x;
		clipStack[clipTop++] = y;
		clipStack[clipTop++] = width;
		clipWidth = width;
		clipStack[clipTop++] = height;
		clipHeight = height;
		currentGraphics.translate(originX, originY);
		clipRect(currentGraphics, 0, 0, width, height);
		clipScreenX += x;
		clipScreenY += y;
	}
	

	public static final long packRect(int x, int y, int w, int h) {
		return (long)x << 48 | ((long)y << 32) | (w << 16) | h; 
	}

	public static final int rectY(long rect) {
		return (int)(rect >> 32) & 0xffff;
	}

	public static final int rectWidth(long rect) {
		return (int)(rect >> 16) & 0xffff;
	}

	public static final int rectHeight(long rect) {
		return (int)rect & 0xffff;
	}

	private static final void resetClipStack() {
		clipTop = 0;
		clipScreenX = 0;
		clipScreenY = 0;
		clipStack[clipTop++] = 240;
		clipWidth = 240;
		clipStack[clipTop++] = 320;
		clipHeight = 320;
	}
	
	public static final void refreshTune() {
		if (currentTrack == -1)
			return;
		if (mayPlay(currentTrack)) {
			if (isLooped(currentTrack)) {
				int current=currentTrack;
				stopAudio();
				playTune(current);
			}
		} else {
			if (currentPlayer != null) {
				stopPlayer(currentPlayer);
				instance.detachPlayer(currentPlayer);
				currentPlayer = null;
			}
		}
	}

	/** stops all audio playback */
	public static final void stopAudio() {
		if (currentPlayer != null) {
			stopPlayer(currentPlayer);
			instance.detachPlayer(currentPlayer);
			currentPlayer = null;
		}
		resumeTrack = -1;
		currentTrack = -1;
	}

	/**
	 * Plays an audio track
	 * 
	 * @param index
	 *            The audio track index
	 */
	public static final void playTune(int index) {
		if (audioPlayer(index) == null)
			return;
		if (isMusic(index))
			if (isTrackActive(index))
				return;
			else if ((currentTrack != -1)
					&& (audioPlayers[index] == audioPlayers[currentTrack])
					&& isTrackActive(currentTrack) && isMusic(currentTrack)) {
				currentTrack = index;
				return;
			}
		stopAudio();
		if (audioPaused) {
			if (isLooped(index))
				resumeTrack = index;
			return;
		}
		currentTrack = index;
		if (!mayPlay(index))
			return;
		currentPlayer = instance.startPlayer(index);
	}

	public static final int getVolume() {
		return volume;
	}

	public static final void setVolume(int v) {
		volume = v;
	}

	public static final boolean isMusic(int index) {
		return (audioFlags[index] & 0x1) == 1;
	}

	/**
	 * Determines if an audio channel loops
	 */
	public static final boolean isLooped(int index) {
		return (audioFlags[index] & 0x2) != 0;
	}

	/**
	 * Enables or disables audio, restoring the saved volume when enabled
	 */
	public static final void setAudioEnabled(boolean b) {
		if (b == isAudioEnabled())
			return;
		if (!b) {
			savedVolume = volume;
		}
		volume = b ? savedVolume : 0;
		refreshTune();
	}

	/**
	 * Determines if audio is enabled
	 */
	public static final boolean isAudioEnabled() {
		return volume > 0;
	}

	/** reads the audio resource index */
	public static final void readAudioIndex() {
		DataInputStream stream = null;
		try {
			InputStream input = instance.getClass().getResourceAsStream("/audio");
			if (input == null)
				return;
			stream = new DataInputStream(input);
			stream.skipBytes(3);
			int offset = 3;
			int count = stream.readUnsignedByte();
			offset++;
			for (int index = 0; index < count; index++) {
				offset++;
				if (stream.readBoolean()) {
					boolean looped = stream.readBoolean();
					offset++;
					int flags = stream.readUnsignedByte();
					offset++;
					audioFlags[index] = (byte) (flags | (looped ? 0x2 : 0));
					byte sharedIndex = stream.readByte();
					offset++;
					audioOffsets[index] = offset;
					if (sharedIndex == -1) {
						int skip = stream.readUnsignedShort();
						offset += 2;
						stream.skipBytes(skip);
						offset += skip;
					} else
						audioPlayers[index] = audioPlayers[sharedIndex];
					audioRefs[index] = sharedIndex;
				}
			}
			stream.close();
		} catch (Exception ex) {
		}
		audioIndexRead = true;
	}

	/**
	 * Selects the audio resources matching the flags and drops the others
	 * 
	 * @return The number of selected audio players still to be loaded
	 */
	public static final int selectAudio(int flags) {
		int count = 0;
		for (int index = 0; index < 16; index++) {
			if ((tables[7][tableColumns[7] * index] & flags) != 0) {
				if (audioPlayers[index] == null)
					count++;
			} else
				dropAudioPlayer(index);
		}
		audioStreamPos = 0;
		audioLoadFlags = flags;
		audioLoadIndex = -1;
		seekNextAudio();
		return count;
	}

	/** opens the audio resource stream for preloading */
	public static final void openAudioStream() {
		if (audioStream == null)
			audioStream = new DataInputStream(instance.getClass().getResourceAsStream("/audio"));
	}

	/** loads the next pending audio player; returns true once all are loaded */
	public static final boolean loadNextAudio() {
		if (audioLoadIndex < 16) {
			try {
				if (audioRefs[audioLoadIndex] == -1) {
					audioStream.skipBytes(audioOffsets[audioLoadIndex] - audioStreamPos);
					int len = audioStream.readUnsignedShort();
					if (audioPlayers[audioLoadIndex] == null) {
						audioPlayers[audioLoadIndex] = instance.createMidiPlayer(audioLoadIndex,
								audioStream, len);
						loadProgress[1]++;
					} else
						audioStream.skipBytes(len);
					audioStreamPos = (audioOffsets[audioLoadIndex] + 2 + len);
				} else {
					audioPlayers[audioLoadIndex] = audioPlayers[audioRefs[audioLoadIndex]];
				}
				seekNextAudio();
			} catch (Exception ex) {
			}
		}
		/* close the audio stream when preloading has completed */
		if (audioLoadIndex == 16) {
			try {
				audioStream.close();
			} catch (Exception ex) {
				return true;
			} finally {
				audioStream = null;
			}
			return true;
		}
		return false;
	}

	/** seeks to the next tone to be loaded */
	private static void seekNextAudio() {
		do {
			audioLoadIndex++;
			if (audioLoadIndex >= 16)
				return;
		} while ((tables[7][tableColumns[7] * audioLoadIndex] & audioLoadFlags) == 0);
	}

	public static final Object audioPlayer(int index) {
		return audioPlayers[index];
	}

	/**
	 * Removes an audio player
	 */
	public static final void dropAudioPlayer(int index) {
		audioPlayers[index] = null;
	}

	/** pauses the audio engine */
	public static final void pauseAudio() {
		if (audioIndexRead || currentTrack != -1) {
			int current=currentTrack;
			stopAudio();
			if ((current != -1) && isLooped(current))
				resumeTrack = current;
		} else {
			audioPaused=true;
			return;
		}
		audioPaused=true;
	}

	/** resumes the audio engine */
	public static final void resumeAudio() {
		if (!audioIndexRead) {
			audioPaused=false;
			return;
		}
		if(!audioPaused)
			pauseAudio();
		audioPaused = false;
		if (resumeTrack != -1)
			playTune(resumeTrack);
		resumeTrack = -1;
	}

	/**
	 * Determines if an audio channel is active
	 */
	private static final boolean isTrackActive(int index) {
		return (currentTrack == index) && (currentPlayer != null)
				&& (isLooped(index) || isPlayerStarted(currentPlayer));
	}

	/**
	 * Determines if a channel may play, by its type
	 */
	private static final boolean mayPlay(int index) {
		if (!isAudioEnabled())
			return false;
		return isMusic(index) ? musicOn : soundOn;
	}

	public static void initAudio() {
		readAudioIndex();
	}

	/** creates a midi player from the stream */
	public final Object createMidiPlayer(int index, DataInputStream stream, int size) {
		try {
			byte[] data = new byte[size];
			readBytes(stream, data, 0, size);
			Player player;
			prefetchPlayer(player = Manager.createPlayer(
					new ByteArrayInputStream(data),
					"audio/midi"),
					isLooped(index));
			return player;
		} catch (Exception ex) {
		}
		return null;
	}

	/** starts a sequenced audio */
	public final Object startPlayer(int index) {
		Player player;
		if ((player = preparePlayer(index)) != null)
			try {
				player.start();
			} catch (Exception ex) {
			}
		return player;
	}

	/** stops a sequenced audio */
	public static void stopPlayer(Object o) {
		Player player = (Player) o;
		try {
			player.stop();
		} catch (Exception ex) {
		}
	}

	/** detaches this listener from a sequenced audio */
	public final void detachPlayer(Object o) {
		Player player;
		(player = (Player) o).removePlayerListener(this);
	}

	/** determines if a sequenced audio is active */
	public static boolean isPlayerStarted(Object o) {
		return ((Player) o).getState() == Player.STARTED;
	}

	/** recieves player updates */
	public final void playerUpdate(Player player, String event, Object data) {
		if ("deviceAvailable".equals(event))
			refreshTune();
		else if ("deviceUnavailable".equals(event)) {
			try {
				Thread.sleep(2000);
			} catch (Exception ex) {
			}
			refreshTune();
		}
	}

	private final Player preparePlayer(int index) {
		Player player = null;
		try {
			(player = (Player) audioPlayer(index)).addPlayerListener(this);
			Control control;
			if ((control = player.getControl("VolumeControl")) != null)
				((VolumeControl) control).setLevel(volume * 100 / 6);
		} catch (Exception ex) {
		}
		return player;
	}

	private static void prefetchPlayer(Player player, boolean looped) {
		player.setLoopCount(looped ? -1 : 1);
		try {
			player.realize();
			player.prefetch();
		} catch (Exception ex) {
		}
	}

	public static final String text(int index) {
		return texts[index];
	}

	public static final String commandLabel(int index) {
		return texts[26 + index];
	}

	public static final void initTexts() {
		textResource = '/' + instance.languageCode;
		readTextIndex();
	}

	/**
	 * Selects the text resources matching the flags and drops the others
	 * 
	 * @return The number of selected texts still to be loaded
	 */
	public static final int selectTexts(int flags) {
		int count = 0;
		for (int index = 0; index < 89; index++) {
			if ((tables[5][tableColumns[5] * index] & flags) != 0) {
				if (texts[index] == null && textOffsets[index] != 0)
					count++;
			} else
				texts[index] = null;
		}
		textStreamPos = 0;
		textLoadFlags = flags;
		textLoadIndex = -1;
		seekNextText();
		return count;
	}

	public static final void openTextStream() {
		if (textStream == null)
			textStream = new DataInputStream(instance.getClass()
					.getResourceAsStream(textResource));
	}

	/** loads the next pending text; returns true once all are loaded */
	public static final boolean loadNextText() {
		boolean loaded = false;
		while ((textLoadIndex < 89) && !loaded) {
			loaded = readNextText();
		}
		if (textLoadIndex == 89) {
			try {
				textStream.close();
			} catch (Exception ex) {
				return true;
			} finally {
				textStream = null;
			}
			return true;
		}
		return false;
	}

	private static boolean readNextText() {
		boolean loaded = false;
		try {
			textStream.skipBytes(textOffsets[textLoadIndex] - textStreamPos);
			int len = textStream.readUnsignedShort();
			if (texts[textLoadIndex] == null) {
				texts[textLoadIndex] = textStream.readUTF();
				loadProgress[1]++;
				loaded = true;
			} else {
				textStream.skipBytes(len);
			}
			textStreamPos = (textOffsets[textLoadIndex] + 2 + len);
			seekNextText();
		} catch (Exception ex) {
		}
		return loaded;
	}

	// advances textLoadIndex to the next text entry that matches the current mask and has data
	private static void seekNextText()
	{
		while (++textLoadIndex < 89)
		{
			if ((tables[5][tableColumns[5] * textLoadIndex] & textLoadFlags) != 0 && textOffsets[textLoadIndex] != 0)
			{
				return;
			}
		}
	}

	// builds the offset table of the text resource
	private static final void readTextIndex()
	{
		try
		{
			int offset = 0;
			DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream(textResource));
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			offset += 3;
			int count = stream.readUnsignedShort();
			offset += 2;
			for (int entry = 0; entry < count; entry++)
			{
				int id = stream.readUnsignedShort();
				offset += 2;
				textOffsets[id] = offset;
				int length = stream.readUnsignedShort();
				offset += 2;
				stream.skipBytes(length);
				offset += length;
			}
			stream.close();
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	// toggles the check of every text listed in /$check against its layout limits
	public static final void toggleTextCheck()
	{
		if (textCheckResult != null)
		{
			textCheckResult = null;
			requestRedraw(true);
			return;
		}
		int savedMask = textLoadFlags;
		selectTexts(-1);
		openTextStream();
		while (!loadNextText())
		{
		}
		StringBuffer buffer = new StringBuffer();
		try
		{
			DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream("/$check"));
			short id;
			while ((id = stream.readShort()) != -1)
			{
				int maxWidth = stream.readUnsignedByte();
				int font = stream.readUnsignedByte();
				boolean wrapped = stream.readBoolean();
				String text = text(id);
				if (text == null)
				{
					continue;
				}
				if (!textFits(text, maxWidth, font, wrapped))
				{
					if (buffer.length() != 0)
					{
						buffer.append(",");
					}
					buffer.append(id);
				}
			}
			stream.close();
			System.gc();
			try
			{
				Thread.sleep(50L);
			}
			catch (Exception e)
			{
			}
		}
		catch (Exception e)
		{
			buffer.append(e);
		}
		selectTexts(savedMask);
		openTextStream();
		while (!loadNextText())
		{
		}
		textCheckResult = buffer.toString();
	}

	public static final void drawTextCheck(Graphics graphics, int width, int height)
	{
		if (textCheckResult != null)
		{
			if (textCheckResult.length() > 0)
			{
				graphics.setColor(0xff0000);
				graphics.fillRect(0, 0, width, height / 2);
				graphics.setColor(0xffffff);
				graphics.drawString(textCheckResult, 0, 0, 0);
				return;
			}
			graphics.setColor(0x00ff00);
			graphics.fillRect(0, 0, width, height / 2);
		}
	}

	private static final boolean textFits(String text, int maxWidth, int font, boolean wrapped)
	{
		if (hasMissingGlyph(text, font))
		{
			return false;
		}
		if (wrapped)
		{
			return breaksAtSeparators(text, maxWidth, font);
		}
		if (textWidth(font, (Object) text) > maxWidth)
		{
			return false;
		}
		return true;
	}

	// true if every line break of the text falls on a separator character
	private static final boolean breaksAtSeparators(String text, int maxWidth, int font)
	{
		int length = text.length();
		int pos = 0;
		int fitted;
		while (pos < length && (fitted = charsThatFit(font, maxWidth, text, pos)) != 0 && (pos += fitted) < length)
		{
			char last = text.charAt(pos - 1);
			if (last != ' ' && last != '-' && last != '_' && last != '|')
			{
				return false;
			}
		}
		return true;
	}

	public static final int sign(int value)
	{
		if (value == 0)
		{
			return 0;
		}
		if (value < 0)
		{
			return -1;
		}
		return 1;
	}

	public static final int max(int first, int second)
	{
		if (first > second)
		{
			return first;
		}
		return second;
	}

	public static final int min(int first, int second)
	{
		if (first < second)
		{
			return first;
		}
		return second;
	}

	// scales by the sine of the angle in degrees, table values are 16.16 fixed point
	public static final int scaledSin(int angle, int scale)
	{
		int degrees = angle % 360;
		long value = 0L;
		if (degrees < 0)
		{
			degrees = 360 + degrees;
		}
		switch (degrees / 90)
		{
			case 0:
				value = Main.SINE_TABLE[degrees];
				break;
			case 1:
				value = Main.SINE_TABLE[180 - degrees];
				break;
			case 2:
				value = -1 * Main.SINE_TABLE[degrees - 180];
				break;
			case 3:
				value = -1 * Main.SINE_TABLE[360 - degrees];
				break;
			default:
				break;
		}
		return (int) (value * scale >> 16);
	}

	public static final int randomInt(int range)
	{
		int random = Clock.randomInt();
		return (random < 0 ? -random : random) % range;
	}

	public static final byte[] toBytes(String text)
	{
		byte[] bytes = new byte[text.length()];
		for (int index = 0; index < text.length(); index++)
		{
			bytes[index] = (byte) (0xff & text.charAt(index));
		}
		return bytes;
	}

	// replaces the placeholder {index} with the value
	public static final void replacePlaceholder(StringBuffer buffer, int index, String value)
	{
		for (int pos = 0; pos < buffer.length() - 1; pos++)
		{
			if (buffer.charAt(pos) == '{')
			{
				char digit = buffer.charAt(pos + 1);
				char close = buffer.charAt(pos + 2);
				if (digit >= '0' && digit <= '9' && digit == 48 + index && close == '}')
				{
					buffer.delete(pos, pos + 3);
					buffer.insert(pos, value);
					pos += value.length() - 1;
				}
			}
		}
	}

	// returns the token with the given index, tokens split by the separator
	public static final String nthToken(String text, int index, char separator)
	{
		int length = text.length();
		int end;
		for (int start = 0; start < length; start = end + 1)
		{
			if ((end = text.indexOf(separator, start)) == -1)
			{
				end = length;
			}
			if (index == 0)
			{
				return text.substring(start, end);
			}
			index--;
		}
		return null;
	}

	// counts the set bits
	public static final int bitCount(int value)
	{
		int count = 0;
		for (int bit = 1; bit != 0; bit <<= 1)
		{
			if ((value & bit) != 0)
			{
				count++;
			}
		}
		return count;
	}

	// direction bits: 1 up, 2 right, 4 down, 8 left
	public static final int directionOf(int dx, int dy)
	{
		int direction = 0;
		if (dx < 0)
		{
			direction = 8;
		}
		else if (dx > 0)
		{
			direction = 2;
		}
		if (dy < 0)
		{
			direction |= 1;
		}
		else if (dy > 0)
		{
			direction |= 4;
		}
		return direction;
	}

	// the dominant axis direction
	public static final int dominantDirection(int dx, int dy)
	{
		int direction = directionOf(dx, dy);
		if ((dx < 0 ? -dx : dx) >= (dy < 0 ? -dy : dy))
		{
			return direction & 0xa;
		}
		return direction & 5;
	}

	public static final int directionIndex(int direction)
	{
		switch (direction)
		{
			case 1:
				return 0;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 3;
			default:
				return -1;
		}
	}

	public static final boolean isCardinal(int direction)
	{
		if (direction != 1 && direction != 2 && direction != 4 && direction != 8)
		{
			return false;
		}
		return true;
	}

	public static final int directionDx(int direction)
	{
		return ((direction & 2) == 0 ? 0 : 1) + ((direction & 8) == 0 ? 0 : -1);
	}

	public static final int directionDy(int direction)
	{
		return ((direction & 4) == 0 ? 0 : 1) + ((direction & 1) == 0 ? 0 : -1);
	}

	// opposite direction
	public static final int oppositeDirection(int direction)
	{
		switch (direction)
		{
			case 1:
				return 4;
			case 2:
				return 8;
			case 4:
				return 1;
			case 8:
				return 2;
			default:
				return 0;
		}
	}

	public static final int turnLeft(int direction)
	{
		switch (direction)
		{
			case 1:
				return 8;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 4;
			default:
				return 0;
		}
	}

	public static final int turnRight(int direction)
	{
		switch (direction)
		{
			case 1:
				return 2;
			case 2:
				return 4;
			case 4:
				return 8;
			case 8:
				return 1;
			default:
				return 0;
		}
	}

	public static final int directionAngle(int direction)
	{
		switch (direction)
		{
			case 1:
				return 270;
			case 2:
				return 0;
			case 4:
				return 90;
			case 8:
				return 180;
			default:
				return 0;
		}
	}

	// angle in degrees of a vector packed as x in the high and y in the low word
	public static final int vectorAngle(long vector)
	{
		int x = (int) (vector >> 32);
		int y = (int) vector;
		if (x == 0)
		{
			if (y > 0)
			{
				return 90;
			}
			return 270;
		}
		if (y == 0)
		{
			if (x > 0)
			{
				return 0;
			}
			return 180;
		}
		int absX = x < 0 ? -x : x;
		int absY = y < 0 ? -y : y;
		if (x > 0)
		{
			if (y > 0)
			{
				if (absX > absY)
				{
					return atanDegrees(fpDiv(absY, absX));
				}
				return 90 - atanDegrees(fpDiv(absX, absY));
			}
			if (absX > absY)
			{
				return 360 - atanDegrees(fpDiv(absY, absX));
			}
			return 270 + atanDegrees(fpDiv(absX, absY));
		}
		if (y > 0)
		{
			if (absX > absY)
			{
				return 180 - atanDegrees(fpDiv(absY, absX));
			}
			return 90 + atanDegrees(fpDiv(absX, absY));
		}
		if (absX > absY)
		{
			return 180 + atanDegrees(fpDiv(absY, absX));
		}
		return 270 - atanDegrees(fpDiv(absX, absY));
	}

	// one loading step; true once everything for the requested set is loaded
	public static final boolean loadStep(int set, int first, int last, boolean wait, boolean collect)
	{
		long now = System.currentTimeMillis();
		if (set == Main.loadSet && first == Main.loadFirstOutfit && last == Main.loadLastOutfit)
		{
			if (isLoadDone())
			{
				if (wait && now - loadStartMs < 1000L)
				{
					return false;
				}
				return true;
			}
			if (wait)
			{
				while (loadNextResource() && System.currentTimeMillis() - now < 200L)
				{
				}
				return false;
			}
			loadNextResource();
			return false;
		}
		Main.loadSet = set;
		Main.loadFirstOutfit = first;
		Main.loadLastOutfit = last;
		loadStartMs = now;
		loadProgress[0] = selectResources();
		loadProgress[1] = 0;
		if (collect)
		{
			System.gc();
		}
		return false;
	}

	public static final int currentLoadSet()
	{
		return loadSet;
	}

	public static final int readResource(String name)
	{
		int size;
		if ((size = w()) == 0)
		{
			try
			{
				DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream(name));
				size = stream.read(dataBuffer);
				stream.close();
			}
			catch (Exception e)
			{
			}
		}
		return size;
	}

	// reads the chunk with the given index into dataBuffer
	public static final int readChunk(String name, int index, boolean header)
	{
		new StringBuffer().append(name).append(index).toString();
		int size;
		if ((size = w()) == 0)
		{
			try
			{
				DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream(name));
				if (header)
				{
					stream.skipBytes(3);
				}
				int length;
				size = length = stream.readUnsignedShort();
				int chunk = 0;
				while (length > 0)
				{
					if (chunk == index)
					{
						stream.readFully(dataBuffer, 0, length);
						break;
					}
					stream.skipBytes(length);
					size = length = stream.readUnsignedShort();
					chunk++;
				}
				stream.close();
				return size;
			}
			catch (Exception e)
			{
			}
		}
		return size;
	}

	public static final void createProgress()
	{
		loadProgress = new int[2];
	}

	public static final int readBytes(DataInputStream stream, byte[] bytes, int offset, int length) throws Exception
	{
		stream.readFully(bytes, offset, length);
		return length;
	}

	private static int selectResources()
	{
		int images = selectImages(loadSet);
		imagesLoaded = images == 0;
		int second = selectAudio(loadSet);
		audioLoaded = second == 0;
		int third = countExtraToLoad();
		extrasLoaded = third == 0;
		int fourth = selectTexts(loadSet);
		textsLoaded = fourth == 0;
		return images + second + third + fourth;
	}

	private static boolean isLoadDone()
	{
		if (textsLoaded && imagesLoaded && audioLoaded && extrasLoaded)
		{
			return true;
		}
		return false;
	}

	private static boolean loadNextResource()
	{
		if (!imagesLoaded)
		{
			openImageStream();
			imagesLoaded = loadNextImage();
			return true;
		}
		if (!audioLoaded)
		{
			openAudioStream();
			audioLoaded = loadNextAudio();
			return true;
		}
		if (!textsLoaded)
		{
			openTextStream();
			textsLoaded = loadNextText();
			return true;
		}
		if (!extrasLoaded)
		{
			extrasLoaded = loadNextExtra();
			return true;
		}
		return false;
	}

	private static int w()
	{
		return 0;
	}

	public static final void drawOutfit(Graphics graphics, int outfit, int drawX, int drawY, int time)
	{
		drawOutfitData(graphics, outfit, outfits[outfit], drawX, drawY, time);
	}

	public static final boolean hasOutfit(int outfit)
	{
		if (outfits[outfit] != null)
		{
			return true;
		}
		return false;
	}

	public static final int outfitCellCount(int outfit)
	{
		return outfits[outfit][8] & 0xff;
	}

	public static final int outfitWidth(int outfit)
	{
		int width;
		if ((width = outfits[outfit][6] & 0xff) == 0)
		{
			return outfitImage(outfit, 0).getWidth();
		}
		return width;
	}

	public static final int outfitHeight(int outfit)
	{
		int height;
		if ((height = outfits[outfit][7] & 0xff) == 0)
		{
			return outfitImage(outfit, 0).getHeight();
		}
		return height;
	}

	public static final int outfitDy(int outfit)
	{
		return outfits[outfit][5] & 0xff;
	}

	public static final Image outfitImage(int outfit, int frame)
	{
		int image = frameImageIndex(outfit, frame);
		return images[image];
	}

	public static final void loadOutfits()
	{
		readOutfits("/outfits");
	}

	// marks the images needed by the mask, frees the others, returns how many are to be loaded
	public static final int selectImages(int mask)
	{
		Main.outfitMask = mask;
		int missing = 0;
		for (int image = 0; image < imageCount; image++)
		{
			imageNeeded[image] = 0;
		}
		for (int outfit = 0; outfit < 73; outfit++)
		{
			if (isOutfitSelected(outfit))
			{
				int frames = outfitFrameCount(outfit);
				for (int frame = 0; frame < frames; frame++)
				{
					int image = frameImageIndex(outfit, frame);
					imageNeeded[image] = 1;
				}
			}
		}
		for (int image = 0; image < imageCount; image++)
		{
			if (imageNeeded[image] == 0)
			{
				images[image] = null;
			}
			else if (images[image] == null)
			{
				missing++;
			}
		}
		imageLoadIndex = 0;
		sourceUnread = true;
		return missing;
	}

	public static final void openImageStream()
	{
		if (imageStream == null)
		{
			imageStream = new DataInputStream(instance.getClass().getResourceAsStream("/images"));
			try
			{
				imageStream.skipBytes(5);
				return;
			}
			catch (Exception e)
			{
				return;
			}
		}
	}

	// loads images until one is created; true when all are read
	public static final boolean loadNextImage()
	{
		boolean loaded = false;
		while (imageLoadIndex < imageCount && !loaded)
		{
			loaded = readNextImage();
		}
		if (imageLoadIndex == imageCount)
		{
			try
			{
				imageStream.close();
			}
			catch (Exception e)
			{
			}
			finally
			{
				imageStream = null;
			}
			setCellCounts();
			return true;
		}
		return false;
	}

	private static boolean readNextImage()
	{
		boolean loaded = false;
		try
		{
			int source = imageSource(imageLoadIndex);
			if (imageLoadIndex != 0 && source != imageSource(imageLoadIndex - 1))
			{
				sourceBuffered = false;
				if (sourceUnread)
				{
					int skip = readSourceHeader();
					imageStream.skipBytes(skip);
				}
				sourceUnread = true;
			}
			boolean shared = canReuseSource(source, imageLoadIndex);
			if (imageNeeded[imageLoadIndex] == 1 && images[imageLoadIndex] == null)
			{
				images[imageLoadIndex] = readImage(shared);
				sourceUnread = false;
				loaded = true;
			}
		}
		catch (Exception e)
		{
			return loaded;
		}
		finally
		{
			imageLoadIndex++;
		}
		return loaded;
	}

	private static boolean isOutfitSelected(int outfit)
	{
		if ((tables[6][tableColumns[6] * outfit] & outfitMask) == 0 && (loadFirstOutfit > outfit || outfit > loadLastOutfit) || !hasOutfit(outfit))
		{
			return false;
		}
		return true;
	}

	// true if an earlier image of the same source is already loaded
	private static boolean canReuseSource(int source, int image)
	{
		if (sourceBuffered && image > 0 && source == imageSource(image - 1))
		{
			if (images[image - 1] != null)
			{
				return true;
			}
			return canReuseSource(source, image - 1);
		}
		return false;
	}

	private static void setCellCounts()
	{
		for (int outfit = 0; outfit < 73; outfit++)
		{
			int frames;
			if (isOutfitSelected(outfit) && (frames = outfitFrameCount(outfit)) > 0)
			{
				Image image = images[frameImageIndex(outfit, 0)];
				outfits[outfit][8] = (byte) computeCellCount(outfits[outfit], image, frames);
			}
		}
	}

	// reads the outfit table: per outfit its data, then its frame list
	private static final void readOutfits(String name)
	{
		try
		{
			DataInputStream stream = new DataInputStream(instance.getClass().getResourceAsStream(name));
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			stream.readUnsignedByte();
			int count = stream.readUnsignedShort();
			for (int entry = 0; entry < count; entry++)
			{
				int id = stream.readUnsignedShort();
				int dataLength = stream.readUnsignedShort();
				byte[] data = new byte[dataLength];
				readBytes(stream, data, 0, dataLength);
				int frames = stream.readUnsignedShort();
				byte[] frameData = new byte[frames * 2];
				readBytes(stream, frameData, 0, frames * 2);
				outfits[id] = new byte[2 + dataLength + 2 + frames * 2];
				outfits[id][0] = (byte) (dataLength >> 8);
				outfits[id][1] = (byte) dataLength;
				System.arraycopy(data, 0, outfits[id], 2, dataLength);
				outfits[id][2 + dataLength] = (byte) (frames >> 8);
				outfits[id][2 + dataLength + 1] = (byte) frames;
				System.arraycopy(frameData, 0, outfits[id], 2 + dataLength + 2, frames * 2);
			}
			readPalettes(stream);
			readImageTable(stream);
			stream.close();
			return;
		}
		catch (Exception e)
		{
			return;
		}
	}

	private static final void readPalettes(DataInputStream stream) throws Exception
	{
		paletteCount = stream.readUnsignedShort();
		palettes = new byte[paletteCount][];
		for (int index = 0; index < paletteCount; index++)
		{
			int length = stream.readUnsignedShort();
			byte[] bytes = new byte[length * 3];
			readBytes(stream, bytes, 0, length * 3);
			palettes[index] = bytes;
		}
	}

	private static final void readImageTable(DataInputStream stream) throws Exception
	{
		imageCount = stream.readUnsignedShort();
		imageInfo = new byte[imageCount][];
		imageNeeded = new byte[imageCount];
		images = new Image[imageCount];
		for (int index = 0; index < imageCount; index++)
		{
			byte[] bytes = new byte[5];
			readBytes(stream, bytes, 0, 5);
			imageInfo[index] = bytes;
		}
	}

	// source index of the image
	private static int imageSource(int image)
	{
		return ((imageInfo[image][3] & 0xff) << 8) + (imageInfo[image][4] & 0xff);
	}

	// frame count of the outfit
	private static int outfitFrameCount(int outfit)
	{
		int dataLength = ((outfits[outfit][0] & 0xff) << 8) + (outfits[outfit][1] & 0xff);
		return ((outfits[outfit][dataLength + 2] & 0xff) << 8) + (outfits[outfit][dataLength + 3] & 0xff);
	}

	// image index of a frame of the outfit
	private static int frameImageIndex(int outfit, int frame)
	{
		int dataLength = ((outfits[outfit][0] & 0xff) << 8) + (outfits[outfit][1] & 0xff);
		int pos = dataLength + 4 + frame * 2;
		return ((outfits[outfit][pos] & 0xff) << 8) + (outfits[outfit][pos + 1] & 0xff);
	}

	// reads an image header, returns the size of its data
	private static int readSourceHeader() throws Exception
	{
		sourceType = imageStream.readUnsignedByte();
		if (sourceType == 2)
		{
			sourceWidth = imageStream.readUnsignedShort();
			sourceHeight = imageStream.readUnsignedShort();
			return sourceWidth * sourceHeight;
		}
		return imageStream.readUnsignedShort();
	}

	private static Image readImage(boolean shared) throws Exception
	{
		if (!shared)
		{
			sourceType = imageStream.readUnsignedByte();
		}
		Image image = null;
		if (sourceType == 2)
		{
			image = readIndexedImage(shared);
		}
		if (image == null)
		{
			image = readPngImage(shared);
		}
		loadProgress[1]++;
		return image;
	}

	private static final Image readIndexedImage(boolean reuse) throws Exception {

		int first;
		int second;
		int header = second = (first = (imageInfo[imageLoadIndex][0] & 0xff) << 8) + (imageInfo[imageLoadIndex][1] & 0xff);
		int flags = imageInfo[imageLoadIndex][2] & 0xff;
		if (!reuse) {
			sourceWidth = imageStream.readUnsignedShort();
			sourceHeight = imageStream.readUnsignedShort();
			sourcePixels = new byte[sourceWidth * sourceHeight];
			sourceBuffered = true;
			readBytes(imageStream, sourcePixels, 0, sourceWidth * sourceHeight);
		}
		byte[] body = palettes[header];
		int length = buildPng(dataBuffer, sourcePixels, sourceWidth, sourceHeight, body, flags, true);
		return imageFromBytes(dataBuffer, length);
	}

	private static final Image readPngImage(boolean reuse) throws Exception {
		if (!reuse) {
			pngLength = imageStream.readUnsignedShort();
			readBytes(imageStream, dataBuffer, 0, pngLength);
			sourceBuffered = true;
			sourcePixels = null;
		}
		return imageFromBytes(dataBuffer, pngLength);
	}

	private static final void drawOutfitData(Graphics g, int id, byte[] outfitData, int x, int y, int time) {
		int left = x + outfitData[4];
		int top = y + outfitData[5];
		int w = outfitData[6] & 0xff;
		int h = outfitData[7] & 0xff;
		byte anchor = outfitData[2];
		int count;
		if ((count = outfitData[8] & 0xff) == 0) {
			drawCodeSprite(g, id, left, top, w, time);
			return;
		}
		// bit 7 of the rate byte scales the frame period by ten
		byte rate;
		int period;
		int cell = (period = ((rate = outfitData[3]) & 0x80) != 0 ? (rate & 0x7f) * 10 : rate & 0x7f) > 0 ? time / period % count : 0;
		int flip = 0;
		int lengthHigh;
		int dataLength;
		if ((dataLength = (lengthHigh = (outfitData[0] & 0xff) << 8) + (outfitData[1] & 0xff)) != 7) {
			int entry = 9 + cell * 4;
			flip = outfitData[1 + entry] & ~0xf0;
			left += outfitData[2 + entry];
			top += outfitData[3 + entry];
			cell = outfitData[0 + entry];
		}
		if (w == 0) {
			Image img = outfitImage(id, cell);
			if (flip == 0) {
				g.drawImage(img, left, top, anchor);
				return;
			}
			drawTransformed(g, img, left, top, flip);
			return;
		}
		int anchorX;
		int shiftX;
		if ((anchor & 8) > 0) {
			anchorX = left;
			shiftX = w;
			left = anchorX - shiftX;
		} else if ((anchor & 1) > 0) {
			anchorX = left;
			shiftX = w / 2;
			left = anchorX - shiftX;
		}
		int anchorY;
		int shiftY;
		if ((anchor & 0x20) > 0) {
			anchorY = top;
			shiftY = h;
			top = anchorY - shiftY;
		} else if ((anchor & 2) > 0) {
			anchorY = top;
			shiftY = h / 2;
			top = anchorY - shiftY;
		}
		if (flip % 2 == 1) {
			int tmp = w;
			w = h;
			h = tmp;
		}
		Image sheet;
		if ((sheet = outfitImage(id, 0)) == null) {
			drawCodeSprite(g, id, left, top, w, time);
			return;
		}
		drawSheetCell(g, left, top, w, h, sheet, cell, flip);
	}

	private static final int computeCellCount(byte[] outfitData, Image image, int frameCount) {
		int lengthHigh;
		int dataLength;
		if ((dataLength = (lengthHigh = (outfitData[0] & 0xff) << 8) + (outfitData[1] & 0xff)) != 7) {
			return (dataLength - 7) / 4;
		}
		int w = outfitData[6] & 0xff;
		int h = outfitData[7] & 0xff;
		if (w == 0) {
			return frameCount;
		}
		return image.getWidth() / w * (image.getHeight() / h);
	}

	public static final void loadFonts() {
		readFonts();
		createSystemFonts();
	}

	public static final Font plainSystemFont() {
		return Font.getFont(0, 0, 0);
	}

	public static final char charAt(Object text, int index) {
		if ((text instanceof String)) {
			return ((String) text).charAt(index);
		}
		return ((char[]) text)[index];
	}

	public static final int drawText(int kind, String text, int x, int y, int anchor) {
		return drawText(kind, currentGraphics, text, x, y, anchor);
	}

	public static final int drawText(int kind, Graphics g, Object text, int start, int count, int x, int y, int anchor) {
		int type;
		if ((type = fontType(kind)) == 1) {
			return drawBitmapText(kind, g, text, start, count, x, y, anchor);
		}
		return instance.drawCustomText(kind, g, text, start, count, x, y, anchor);
	}

	public static final int drawText(int kind, Graphics g, String text, int x, int y, int anchor) {
		return drawText(kind, g, text, 0, text.length(), x, y, anchor);
	}

	public static final int charWidth(int kind, char c) {
		int type;
		if ((type = fontType(kind)) == 1) {
			return bitmapCharWidth(fontData[kind], c);
		}
		byte[] fontInfo;
		switch ((fontInfo = fontData[kind])[1]) {
		case 0:
			return charWidth(fontInfo[2], c);
		case 1:
			return fontInfo[5];
		default:
			return instance.customCharWidth(kind, c);
		}
	}

	public static final int charSpacing(int kind, char c) {
		int type;
		if ((type = fontType(kind)) == 1) {
			return bitmapCharSpacing(fontData[kind], c);
		}
		byte[] fontInfo;
		switch ((fontInfo = fontData[kind])[1]) {
		case 0:
			return charSpacing(fontInfo[2], c);
		default:
			return 0;
		}
	}

	public static final int textWidth(int kind, Object text) {
		if ((text instanceof String)) {
			return textWidth(kind, text, 0, ((String) text).length());
		}
		return textWidth(kind, text, 0, ((char[]) text).length);
	}

	public static final int textWidth(int kind, Object text, int start, int count) {
		int type;
		if ((type = fontType(kind)) == 1) {
			return bitmapTextWidth(kind, text, start, count);
		}
		byte[] fontInfo;
		switch ((fontInfo = fontData[kind])[1]) {
		case 0:
			return textWidth(fontInfo[2], text, start, count);
		case 1:
			return fixedTextWidth(kind, count);
		default:
			return instance.customTextWidth(kind, text, start, count);
		}
	}

	public static final int baseline(int kind) {
		int type;
		if ((type = fontType(kind)) == 1) {
			return bitmapBaseline(kind);
		}
		byte[] fontInfo;
		switch ((fontInfo = fontData[kind])[1]) {
		case 0:
			return baseline(fontInfo[2]);
		default:
			return fontInfo[4];
		}
	}

	public static final int lineHeight(int kind) {
		int type;
		if ((type = fontType(kind)) == 1) {
			return bitmapLineHeight(kind);
		}
		byte[] fontInfo;
		switch ((fontInfo = fontData[kind])[1]) {
		case 0:
			return lineHeight(fontInfo[2]);
		default:
			return fontInfo[3];
		}
	}

	public static final boolean hasMissingGlyph(String text, int kind) {
		int length = text.length();
		for (int i = 0; i < length; i++) {
			int glyph;
			if ((glyph = glyphCell(kind, text.charAt(i))) == -2) {
				return true;
			}
		}
		return false;
	}

	private static final int drawBitmapText(int kind, Graphics g, Object text, int start, int count, int x, int y, int anchor) {
		if (count == 0) {
			return 0;
		}
		byte[] fontInfo = fontData[kind];
		boolean isString = text instanceof String;
		int top = y + fontInfo[3];
		byte glyphSet = fontInfo[7];
		byte shadowSet = fontInfo[9];
		int hasShadow = fontInfo[8] != 0 ? 1 : 0;
		int lineHeight = bitmapLineHeight(kind);
		int cellWidth = outfitWidth(glyphSet);
		byte shadowOffset = fontInfo[6];
		int anchorX;
		int shiftX;
		if ((anchor & 8) > 0) {
			anchorX = x;
			shiftX = bitmapTextWidth(kind, text, start, count);
			x = anchorX - shiftX;
		} else if ((anchor & 1) > 0) {
			anchorX = x;
			shiftX = bitmapTextWidth(kind, text, start, count) / 2;
			x = anchorX - shiftX;
		}
		int anchorY;
		int shiftY;
		if ((anchor & 0x20) > 0) {
			anchorY = top;
			shiftY = lineHeight;
			top = anchorY - shiftY;
		} else if ((anchor & 2) > 0) {
			anchorY = top;
			shiftY = lineHeight / 2;
			top = anchorY - shiftY;
		} else if ((anchor & 0x40) > 0) {
			anchorY = top;
			shiftY = lineHeight - fontInfo[4];
			top = anchorY - shiftY;
		}
		int textLeft = x;
		int prevKern = 0;
		for (int i = start; i < start + count; i++) {
			int cx = x + prevKern;
			char ch = isString ? ((String) text).charAt(i) : ((char[]) text)[i];
			int glyph = glyphCell(kind, ch);
			prevKern = bitmapCharSpacing(fontInfo, ch);
			if (glyph == -2) {
				// missing glyph marker
				g.setColor(16711680);
				g.fillRect(cx, top, cellWidth, lineHeight);
			} else if (glyph != -1) {
				drawOutfit(g, glyphSet, cx, top, glyph);
				int shade;
				if (hasShadow != 0 && (shade = shadowCell(kind, ch)) != -1) {
					drawOutfit(g, shadowSet, cx, top + shadowOffset, shade);
				}
			}
			x = cx + bitmapCharWidth(fontInfo, ch);
		}
		if (count == 0) {
			return 0;
		}
		return x - textLeft;
	}

	private static final int glyphCell(int kind, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			return fontData[kind][11 + ch - 33];
		}
		return -1;
	}

	private static final int shadowCell(int kind, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			return fontData[kind][234 + ch - 33];
		}
		return -1;
	}

	private static final int bitmapCharWidth(byte[] fontInfo, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			if (fontInfo[10] != 0) {
				return fontInfo[457 + ch - 33] - fontInfo[1] + outfitWidth(fontInfo[7]);
			}
			return outfitWidth(fontInfo[7]);
		}
		return 0;
	}

	private static final int bitmapCharSpacing(byte[] fontInfo, char ch) {
		if (ch >= '!' && ch <= '\u00ff') {
			return fontInfo[1] - outfitWidth(fontInfo[7]);
		}
		byte space;
		if ((space = fontInfo[2]) < 0) {
			return outfitWidth(fontInfo[7]);
		}
		return fontInfo[2];
	}

	private static final int bitmapTextWidth(int kind, Object text, int start, int count) {
		byte[] fontInfo = fontData[kind];
		if (count == 0) {
			return 0;
		}
		int total = 0;
		String str = null;
		char[] chars = null;
		if ((text instanceof String)) {
			str = (String) text;
		} else {
			chars = (char[]) text;
		}
		for (int i = count - 1; i >= 0; i--) {
			char ch = str != null ? str.charAt(start + i) : chars[start + i];
			total += bitmapCharWidth(fontInfo, ch);
			if (i < count - 1) {
				total += bitmapCharSpacing(fontInfo, ch);
			}
		}
		return total;
	}

	private static final int bitmapLineHeight(int kind) {
		byte[] fontInfo;
		return outfitHeight((fontInfo = fontData[kind])[7]) + fontInfo[3] + fontInfo[4];
	}

	private static final int bitmapBaseline(int kind) {
		byte[] fontInfo;
		return outfitHeight((fontInfo = fontData[kind])[7]) + fontInfo[3] + fontData[kind][5];
	}

	private static final int fixedTextWidth(int kind, int count) {
		byte[] fontInfo = fontData[kind];
		if (count == 0) {
			return 0;
		}
		return (count - 1) * fontInfo[6] + fontInfo[5];
	}

	public static final int fontType(int kind) {
		return fontData[kind][0];
	}

	private static final Font makeSystemFont(int style) {
		return Font.getFont(style & 0x60, style & 7, style & 0x18);
	}

	private static final void readFonts() {
		readResource("/fonts");
		int pos = 3;
		byte count = dataBuffer[pos++];
		for (int i = 0; i < count; i++) {
			int len = (dataBuffer[pos++] & 0xff) << 8 | dataBuffer[pos++] & 0xff;
			fontData[i] = new byte[len];
			System.arraycopy(dataBuffer, pos, fontData[i], 0, len);
			pos += len;
		}
	}

	private static final void createSystemFonts() {
		for (int i = 0; i < 3; i++) {
			int type;
			if ((type = fontType(i)) == 0) {
				systemFonts[i] = makeSystemFont(fontData[i][1]);
			}
		}
	}

	public final int drawCustomText(int kind, Graphics g, Object text, int start, int count, int x, int y, int anchor) {
		switch (kind) {
		case 2:
			return drawUnderlined(g, text, start, count, x, y, anchor);
		default:
			return 0;
		}
	}

	public final int customCharWidth(int kind, char c) {
		switch (kind) {
		case 2:
			return underlinedCharWidth(c);
		default:
			return 0;
		}
	}

	public final int customTextWidth(int kind, Object text, int start, int count) {
		switch (kind) {
		case 2:
			return underlinedTextWidth(text, start, count);
		default:
			return 0;
		}
	}

	public static final int heldDirection() {
		if (isActionDown(1)) {
			return 1;
		}
		if (isActionDown(6)) {
			return 4;
		}
		if (isActionDown(2)) {
			return 8;
		}
		if (isActionDown(5)) {
			return 2;
		}
		return 0;
	}

	public static final boolean isKeyDown(int key) {
		if (key >= 0) {
			if ((heldKeys & 1L << key) > 0L) {
				return true;
			}
			return false;
		}
		if ((heldNegKeys & 1L << -key) > 0L) {
			return true;
		}
		return false;
	}

	public static final boolean isActionDown(int key) {
		if ((heldActions & 1L << key) > 0L) {
			return true;
		}
		return false;
	}

	public static final void clearAction(int key) {
		heldActions &= ~(1L << key);
	}

	public static final void clearActions() {
		heldActions = 0L;
	}

	public static final void clearKeys() {
		heldKeys = 0L;
		heldNegKeys = 0L;
	}

	public static final int lastPressTime() {
		return keyPressMs;
	}

	public static final int lastReleaseTime() {
		return keyReleaseMs;
	}

	public static final long a(long time, int delay) {
		int now = appTime();
		int start = lastPressTime();
		int end = lastReleaseTime();
		if (time == start && (start < end || now - start < delay)) {
			return -start;
		}
		return start;
	}

	public static final void flushReleases() {
		heldActions &= ~releasedActions;
		releasedActions = 0L;
		heldKeys &= ~releasedKeys;
		releasedKeys = 0L;
		heldNegKeys &= ~releasedNegKeys;
		releasedNegKeys = 0L;
	}

	public static void onKeyPressed(int key) {
		synchronized (uiLock) {
			keyPressTick = frameTick;
			if (key == 0) {
				return;
			}
			Main app = instance;
			keyPressMs = appTime();
			if (key >= 0 && key <= 63) {
				heldKeys |= 1L << key;
				releasedKeys &= ~(1L << key);
			} else if (key < 0 && key >= -63) {
				heldNegKeys |= 1L << -key;
				releasedNegKeys &= ~(1L << -key);
			}
			if (handleSoftKey(key)) {
				return;
			}
			if (!app.languageChosen && app.handleLanguageKey(key)) {
				return;
			}
			int action;
			if ((action = gameAction(key)) != 0) {
				heldActions |= 1L << action;
				releasedActions &= ~(1L << action);
			}
			handleCodeKey(key);
			if (moveListCursor()) {
				return;
			}
			if (action != 0 && handleGameAction(action)) {
				return;
			}
			handleEvent(25);
			return;
		}
	}

	public static void onKeyReleased(int key) {
		synchronized (uiLock) {
			if (key == 0) {
				return;
			}
			keyReleaseMs = appTime();
			// a release within the press tick is only marked, and cleared later by flushReleases()
			if (frameTick > keyPressTick) {
				if (key >= 0 && key <= 63) {
					heldKeys &= ~(1L << key);
				} else if (key < 0 && key >= -63) {
					heldNegKeys &= ~(1L << -key);
				}
			} else if (key >= 0 && key <= 63) {
				releasedKeys |= 1L << key;
			} else if (key < 0 && key >= -63) {
				releasedNegKeys |= 1L << -key;
			}
			int action;
			if ((action = gameAction(key)) != 0) {
				if (frameTick > keyPressTick) {
					heldActions &= ~(1L << action);
				} else {
					releasedActions |= 1L << action;
				}
			}
			return;
		}
	}

	public static final int stepCursor(int index, int max, boolean wrap) {
		switch (heldDirection()) {
		case 1:
			if (--index < 0) {
				index = wrap ? max - 1 : 0;
			}
			clearActions();
			break;
		case 4:
			index++;
			if (index > max - 1) {
				index = wrap ? 0 : max - 1;
			}
			clearActions();
			break;
		default:
			break;
		}
		return index;
	}

	private static final boolean moveListCursor() {
		if (listSize() == 0) {
			return false;
		}
		int current = listCursor();
		int next;
		if ((next = stepCursor(listCursor(), listSize(), true)) != current) {
			setListCursor(next);
			return true;
		}
		return false;
	}

	public static final int gameAction(int key) {
		if (key == 0) {
			return Canvas.FIRE;
		}
		if (key == -6) {
			return 0;
		}
		if (key == -7) {
			return 0;
		}
		return ((Canvas) canvas).getGameAction(key);
	}

	// digit keys are packed as hex nibbles; '*' resets and '#' submits the sequence
	private static final void handleCodeKey(int key) {
		int next;
		if (key == Canvas.KEY_STAR) {
			next = 0;
		} else if (key == Canvas.KEY_POUND) {
			applyKeyCode(typedCode);
			if (typedCode == 1927 && instance.languageChosen) {
				toggleTextCheck();
			}
			next = -1;
		} else {
			if (key < 48 || key > 57) {
				return;
			}
			typedCode <<= 4;
			next = typedCode | key - 48;
		}
		typedCode = next;
	}

	// writes value little-endian and returns the position after it
	public static final int writeIntLE(byte[] buffer, int pos, int value) {
		buffer[pos++] = (byte) (value & 0xff);
		int shifted8 = value >> 8;
		buffer[pos++] = (byte) (shifted8 & 0xff);
		int shifted16 = shifted8 >> 8;
		buffer[pos++] = (byte) (shifted16 & 0xff);
		buffer[pos++] = (byte) (shifted16 >> 8 & 0xff);
		return pos;
	}

	public static final int tableRows(int id) {
		return tables[id].length / tableColumns[id];
	}

	public static final void loadTables() {
		readResource("/tables");
		int pos = 3;
		byte count = dataBuffer[pos++];
		tables = new int[count][];
		tableColumns = new int[count];
		for (int i = 0; i < count; i++) {
			byte stride;
			byte[] columnBytes = new byte[stride = dataBuffer[pos++]];
			for (int j = 0; j < stride; j++)
				columnBytes[j] = dataBuffer[pos++];
			int rows;
			int[] values = new int[(rows = (dataBuffer[pos++] & 0xff) << 8 | dataBuffer[pos++] & 0xff) * stride];
			int k = 0;
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < stride; c++) {
					// first byte is sign-extended, the rest are unsigned
					int v = 0;
					for (int b = 0; b < columnBytes[c]; b++) {
						int shifted = v << 8;
						int cell = dataBuffer[pos++];
						if (b > 0)
							cell &= 0xFF;
						v = shifted | cell;
					}
					values[k++] = v;
				}
			}
			tables[i] = values;
			tableColumns[i] = stride;
		}
	}

	// fixed-point with 12 fractional bits
	public static final int fpMul(int a, int b) {
		long wideA;
		long product;
		return (int) ((product = (wideA = a) * b) >> 12);
	}

	public static final int fpDiv(int a, int b) {
		long scaledA;
		long quotient;
		return (int) (quotient = (scaledA = ((long) a) << 12) / b);
	}

	public static final int atanDegrees(int value) {
		if (tanTable == null) {
			tanTable = new int[] {
				0, 1144, 2289, 3435, 4583, 5734, 6888, 8047, 9210, 10380,
				11556, 12739, 13930, 15130, 16340, 17560, 18792, 20036, 21294, 22566,
				23853, 25157, 26478, 27818, 29179, 30560, 31964, 33392, 34846, 36327,
				37837, 39378, 40951, 42560, 44205, 45889, 47615, 49385, 51202, 53070,
				54991, 56970, 59009, 61113, 63287, 65536
			};
		}
		int target = value << 4;
		int lo = 0;
		int hi = tanTable.length - 1;
		int mid = (0 + hi) / 2;
		do {
			int probe;
			int diff = (probe = tanTable[mid]) - target;
			int absDiff;
			if ((absDiff = diff < 0 ? -diff : diff) < 572) {
				return mid;
			}
			if (probe > target) {
				hi = mid - 1;
			} else {
				lo = mid + 1;
			}
			mid = (lo + hi) / 2;
		} while (lo < hi);
		return mid;
	}

	public static Image loadImage(String name){
		try {
			return Image.createImage(name);
		} catch (Exception e) {
			return null;
		}
	}

	public static final Image imageFromBytes(byte[] buffer, int count) {
		return Image.createImage(buffer, 0, count);
	}

	public static final void drawTransformed(Graphics g, Image image, int x, int y, int flip) {
		g.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), flip, x, y, 20);
	}

	public static final void drawSheetCell(Graphics g, int x, int y, int w, int h, Image image, int cell, int flip) {
		int imageWidth;
		int columns = (imageWidth = image.getWidth()) / w;
		g.drawRegion(image, cell % columns * w, cell / columns * h, w, h, flip, x, y, 20);
	}

	public static void frameLoop() {
		try {
			while (!shouldStop(2)) {
				long start = System.currentTimeMillis();
				countFrame();
				long end;
				int elapsed = (int) ((end = System.currentTimeMillis()) - start);
				canvas.repaintNow();
				int sleep = max(10, framePeriod - elapsed);
				try {
					Thread.sleep(sleep);
				} catch (Exception e) {
				}
			}
			return;
		} catch (Exception e) {
			return;
		}
	}

    public static void startFrameThread() {
        startThread(2);
    }

    public static void stopFrameThread() {
        stopThread(2);
    }

    public static void stopFrameThreadOnExit() {
        stopThread(2);
    }

    public static void updateAndPaint(Graphics graphics, int width, int height) {
        if (!isPaused()) {
            tickAppClock();
            updateState();
            flushReleases();
        }
        setClip(graphics, 0, 0, width, height);
        paintState(graphics);
    }

    public static boolean handleSoftKey(int keyCode) {
        Main main = Main.instance;
        if (isPaused()) {
            if (keyCode == -6) {
                resumeByKey();
            }
            return true;
        }
        if (main.languageMenuShown) {
            if (keyCode == -6) {
                main.confirmLanguage();
                return true;
            }
            return false;
        }
        if (keyCode == -6) {
            if (fireSlot(0)) {
                return true;
            }
            fireSlot(5);
        } else if (keyCode == -7) {
            if (fireSlot(1)) {
                return true;
            }
            fireSlot(3);
        } else {
            if (keyCode != 0) {
                return false;
            }
            fireSlot(3);
        }
        return true;
    }

    public final void paintLanguageScreen(Graphics graphics, int width, int height) {
        drawLanguageScreen(graphics, width, height);
    }

    public final void chooseLanguage() {
        countLanguages();
        languageCode = savedLanguage();
        if (languageCode == null) {
            languageMenuShown = true;
            canvas.repaintNow();
            // Block until a language has been picked in the selection screen
            synchronized (languageLock) {
                while (languageCode == null) {
                    try {
                        languageLock.wait();
                    } catch (Exception e) {}
                }
            }
            languageMenuShown = false;
        }
    }

    public final void drawLanguageScreen(Graphics graphics, int width, int height) {
        setClip(graphics, 0, 0, width, height);
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, width, height);
        if (!languageMenuShown) {
            return;
        }
        String languages = "English,Deutsch,Espa\u00f1ol,Fran\u00e7ais,Italiano,Dansk";
        Font font = plainSystemFont();
        int lineHeight = font.getHeight() + 2;
        int available = height - lineHeight;
        int rowHeight = min(lineHeight, available / (languageCount == 0 ? 1 : languageCount));
        graphics.setFont(font);
        int start = 0;
        int top = available / 2 - languageCount * rowHeight / 2;
        for (int index = 0; index < languageCount; index++) {
            if (languageIndex == index) {
                graphics.setColor(4473924);
                graphics.fillRect(0, top, width, rowHeight);
                graphics.setColor(16777215);
            } else {
                graphics.setColor(4473924);
            }
            int end = languages.indexOf(',', start);
            if (end == -1) {
                end = languages.length();
            }
            graphics.drawSubstring(languages, start, end - start, width / 2, top + 1, 17);
            top += rowHeight;
            start = end + 1;
        }
        graphics.setColor(4473924);
        graphics.drawString(nthToken("Select,W\u00e4hlen,Selecc.,S\u00e9lect.,Selez.,V\u00e6lg", languageIndex, ','), 2, 318, 36);
    }

    public final boolean handleLanguageKey(int keyCode) {
        int action = gameAction(keyCode);
        if (action == Canvas.DOWN) {
            nextLanguage();
        } else if (action == Canvas.UP) {
            previousLanguage();
        } else {
            if (action != Canvas.FIRE && action != Canvas.RIGHT) {
                return false;
            }
            confirmLanguage();
        }
        return true;
    }

    public final void confirmLanguage() {
        languageCode = nthToken("en,de,es,fr,it,da", languageIndex, ',');
        synchronized (languageLock) {
            languageLock.notifyAll();
        }
    }

    private static String savedLanguage() {
        return null;
    }

    private void countLanguages() {
        languageCount = 1;
        String list = "en,de,es,fr,it,da";
        int from = 0;
        int found;
        while ((found = list.indexOf(',', from)) != -1) {
            languageCount++;
            from = found + 1;
        }
    }

    private final void nextLanguage() {
        languageIndex++;
        if (languageIndex >= languageCount) {
            languageIndex = 0;
        }
        canvas.repaintNow();
    }

    private final void previousLanguage() {
        languageIndex--;
        if (languageIndex < 0) {
            languageIndex = languageCount - 1;
        }
        canvas.repaintNow();
    }

    public static final void setClip(Graphics graphics, int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    public static final void clipRect(Graphics graphics, int x, int y, int width, int height) {
        graphics.clipRect(x, y, width, height);
    }

    public static final void drawLine(Graphics graphics, int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public static final TextPanel screenPanel() {
        int row = currentState();
        if (tables[0][tableColumns[0] * row + 4] != 1) {
            return null;
        }
        row = currentState();
        return panels[tables[0][tableColumns[0] * row + 8]];
    }

    public static final TextPanel openScreenPanel() {
        TextPanel list = screenPanel();
        list.setText(screenPanelText());
        return list;
    }

    public static final void initPanelSlot(TextPanel panel, int slot, long bounds, int bodyFont, int headingFont, int pageCommand) {
        initPanel(panel, bounds, bodyFont, headingFont, pageCommand);
        panels[slot] = panel;
    }

    private static final void initPanel(TextPanel panel, long bounds, int bodyFont, int headingFont, int pageCommand) {
        panel.configure(bounds, bodyFont, headingFont, pageCommand);
    }

    private static final String screenPanelText() {
        int value = tables[0][tableColumns[0] * currentState() + 9];
        if (value == 0) {
            return instance.screenText();
        }
        return text(50 + value - 1);
    }

    /**
     * Returns how many characters starting at start fit into one line of maxWidth.
     * '{...}' are inline tags ('t' inside one advances to the next 24 pixel tab stop),
     * '|' forces a line break and lines prefer to break at spaces or after '-'.
     */
    public static final int charsThatFit(int font, int maxWidth, String text, int start) {
        int length = text.length();
        if (length >= 1 && start < length) {
            int breakAt = -1;
            boolean lineBreak = false;
            int pos = start;
            int width = 0;
            int advance = 0;
            while (!lineBreak && width < maxWidth && pos < length) {
                width += advance;
                char ch = text.charAt(pos);
                advance = charSpacing(font, ch);
                if (ch == '{') {
                    pos++;
                    for (; ch != '}' && pos < length; pos++) {
                        if ((ch = text.charAt(pos)) == 't') {
                            width = (width / 24 + 1) * 24;
                        }
                    }
                    if (pos < length) {
                        width += advance;
                        ch = text.charAt(pos);
                        advance = charSpacing(font, ch);
                        width += charWidth(font, ch);
                    }
                } else {
                    width += charWidth(font, ch);
                }
                if (ch != ' ' && ch != '\t') {
                    if (ch == '-' && width < maxWidth) {
                        breakAt = pos;
                        pos++;
                        continue;
                    }
                    if (ch == '|') {
                        lineBreak = true;
                        pos++;
                        continue;
                    }
                    if (width < maxWidth) {
                        pos++;
                    }
                    continue;
                }
                // Whitespace: a break point unless it separates digits or precedes ':', '?' or '!'
                if (pos < length - 1) {
                    char next = text.charAt(pos + 1);
                    if (next >= '0' && next <= '9') {
                        char previous;
                        if (pos > 0 && ((previous = text.charAt(pos - 1)) < '0' || previous > '9')) {
                            breakAt = pos;
                        }
                    } else if (next != ':' && next != '?' && next != '!') {
                        breakAt = pos;
                    }
                } else {
                    breakAt = pos;
                }
                pos++;
            }
            if (!lineBreak && pos < length) {
                char ch = text.charAt(pos);
                if (ch == ' ' || ch == '\t') {
                    while ((ch == ' ' || ch == '\t') && pos < length) {
                        ch = text.charAt(pos);
                        pos++;
                    }
                    return pos - start;
                }
                if (breakAt > -1) {
                    pos = breakAt + 1;
                }
            }
            return pos - start;
        }
        return 0;
    }

    public static final void drawLines(Graphics graphics, int x, int top, String text, int start, short[] lineLengths,
            int offset, int lineCount, int headingFont, int bodyFont, int flags) {
        int pos = start;
        int font = -1;
        for (int line = 0; line < lineCount; line++) {
            short lineLength = lineLengths[offset + line];
            font = lineFont(font, text, pos, headingFont, bodyFont);
            drawTextLine(graphics, font, text, pos, lineLength, x, top, flags, false, rectWidth(currentClip()));
            top = top + lineHeight(font) + 0;
            pos += lineLength;
        }
    }

    /** Picks the font for the line at pos: headingFont for a paragraph starting with "{h}". */
    public static final int lineFont(int font, String text, int pos, int headingFont, int bodyFont) {
        if (font < 0) {
            if (text.length() - pos > 2) {
                char next = text.charAt(pos + 1);
                char afterNext = text.charAt(pos + 2);
                for (int index = pos; index >= 0; index--) {
                    char current = text.charAt(index);
                    if (current == '{' && next == 'h' && afterNext == '}') {
                        return headingFont;
                    }
                    if (current == '|') {
                        return bodyFont;
                    }
                    afterNext = next;
                    next = current;
                }
            }
            return bodyFont;
        }
        if (pos > 0 && text.charAt(pos - 1) != '|') {
            return font;
        }
        if (text.length() - pos > 2 && text.charAt(pos) == '{' && text.charAt(pos + 1) == 'h'
                && text.charAt(pos + 2) == '}') {
            return headingFont;
        }
        return bodyFont;
    }

    /** Draws one line; flag 1 centres it within width, flag 8 aligns it to the right. */
    private static final void drawTextLine(Graphics graphics, int font, String text, int start, int length, int x, int top,
            int flags, boolean option, int width) {
        char ch;
        for (; length > 0 && ((ch = text.charAt(start + length - 1)) == ' ' || ch == '\t' || ch == '|'); length--) {}
        int end = start + length;
        int index = text.indexOf("{c}", start);
        if (index >= start && index < end) {
            flags = (flags | 1) & ~8;
        } else {
            index = text.indexOf("{l}", start);
            if (index >= start && index < end) {
                flags = (flags & ~1) & ~8;
            }
        }
        index = text.indexOf("{r}", start);
        if (index >= start && index < end) {
            end = index + "{r}".length();
        }
        if ((flags & 1) != 0) {
            x += width / 2;
        } else if ((flags & 8) != 0) {
            x += width;
        }
        int from;
        int brace;
        for (from = start; (brace = text.indexOf('{', from)) >= 0 && brace < end; from++) {
            x += drawText(font, graphics, text, from, brace - from, x, top, flags);
            if ((from = text.indexOf('}', from)) < 0 || from >= end) {
                from = end;
                break;
            }
            if (text.charAt(from - 1) == 't') {
                x = (x / 24 + 1) * 24;
            }
        }
        drawText(font, graphics, text, from, end - from, x, top, flags);
        if (end < start + length) {
            drawTextLine(graphics, font, text, end, length + start - end, 0, top, 24, option, width);
        }
    }

    public static TextPanel newScrollPanel() {
        return new ScrollPanel();
    }

    public static TextPanel newPicturePanel() {
        return new PicturePanel();
    }

    /** Builds a PNG image into out from indexed pixels and a palette; returns the end offset. */
    public static final int buildPng(byte[] out, byte[] pixels, int width, int height, byte[] palette, int transform,
            boolean withChunk) {
        int pos = writeBytes(out, 0, pngSignature, 0, pngSignature.length);
        writeIntBE(ihdrChunk, 4, width);
        writeIntBE(ihdrChunk, 8, height);
        pos = writeChunk(out, pos, ihdrChunk);
        for (int index = 0; index < palette.length; index++) {
            plteChunk[index + 4] = palette[index];
        }
        pos = writeChunk(out, pos, plteChunk, palette.length);
        if (withChunk) {
            pos = writeChunk(out, pos, trnsChunk);
        }
        return writeChunk(out, writeImageData(out, pos, pixels, width, height, transform), iendChunk);
    }

    private static int writeChunk(byte[] out, int pos, byte[] chunk) {
        return writeChunk(out, pos, chunk, chunk.length - 4);
    }

    /** Writes a chunk: length, type and data, then its CRC. */
    private static int writeChunk(byte[] out, int pos, byte[] chunk, int length) {
        return writeCrc(out, writeBytes(out, writeIntBE(out, pos, length), chunk, 0, length + 4), chunk, 0, length + 4);
    }

    /** Writes the image data chunk as uncompressed deflate blocks, one filter byte per row. */
    private static int writeImageData(byte[] out, int pos, byte[] pixels, int width, int height, int transform) {
        byte[] data = transformPixels(pixels, width, height, transform);
        int rows = data.length / width;
        int size = data.length + rows;
        int chunkStart = writeIntBE(out, pos, idatHeader.length + size - 4 + 4);
        idatHeader[7] = (byte) (0xff & size);
        idatHeader[8] = (byte) (0xff & size >>> 8);
        idatHeader[9] = (byte) (idatHeader[7] ^ 0xff);
        idatHeader[10] = (byte) (idatHeader[8] ^ 0xff);
        int dataStart = writeBytes(out, chunkStart, idatHeader, 0, idatHeader.length);
        int offset = dataStart;
        for (int row = 0; row < rows; row++) {
            out[offset++] = 0;
            System.arraycopy(data, row * width, out, offset, width);
            offset += width;
        }
        offset = writeIntBE(out, offset, (int) adler32(out, dataStart, offset - dataStart));
        return writeCrc(out, offset, out, chunkStart, offset - chunkStart);
    }

    private static int writeCrc(byte[] out, int pos, byte[] data, int from, int length) {
        return writeIntBE(out, pos, (int) crc32(data, from, length));
    }

    private static int writeBytes(byte[] out, int pos, byte[] source, int from, int length) {
        System.arraycopy(source, from, out, pos, length);
        return pos + length;
    }

    /** Writes value big-endian. */
    private static int writeIntBE(byte[] out, int pos, int value) {
        out[pos++] = (byte) (0xff & value >>> 24);
        out[pos++] = (byte) (0xff & value >>> 16);
        out[pos++] = (byte) (0xff & value >>> 8);
        out[pos++] = (byte) (0xff & value);
        return pos;
    }

    /** Applies a transform: bits 0-1 rotate, bit 8 flips vertically, bit 4 mirrors horizontally. */
    private static byte[] transformPixels(byte[] pixels, int width, int height, int transform) {
        if (transform == 0) {
            return pixels;
        }
        byte[] result;
        switch (transform & 3) {
            case 1:
                result = rotate90(pixels, width, height);
                break;
            case 2:
                result = rotate180(pixels, width, height);
                break;
            case 3:
                result = rotate270(pixels, width, height);
                break;
            default:
                result = new byte[width * height];
                System.arraycopy(pixels, 0, result, 0, width * height);
                break;
        }
        if ((transform & 8) != 0) {
            flipVertical(result, width, height);
        }
        if ((transform & 4) != 0) {
            mirrorHorizontal(result, width, height);
        }
        return result;
    }

    private static byte[] rotate90(byte[] pixels, int width, int height) {
        byte[] result = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[(height - col - 1) * width + row] = pixels[row * width + col];
            }
        }
        return result;
    }

    private static byte[] rotate180(byte[] pixels, int width, int height) {
        byte[] result = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[(height - row - 1) * width + (width - col - 1)] = pixels[row * width + col];
            }
        }
        return result;
    }

    private static byte[] rotate270(byte[] pixels, int width, int height) {
        byte[] result = new byte[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                result[col * width + (width - row - 1)] = pixels[row * width + col];
            }
        }
        return result;
    }

    private static void mirrorHorizontal(byte[] pixels, int width, int height) {
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width / 2; col++) {
                int left = row * width + col;
                int right = row * width + width - col - 1;
                byte swap = pixels[left];
                pixels[left] = pixels[right];
                pixels[right] = swap;
            }
        }
    }

    private static void flipVertical(byte[] pixels, int width, int height) {
        for (int col = 0; col < width; col++) {
            for (int row = 0; row < height / 2; row++) {
                int upper = row * width + col;
                int lower = (height - row - 1) * width + col;
                byte swap = pixels[upper];
                pixels[upper] = pixels[lower];
                pixels[lower] = swap;
            }
        }
    }

    /** CRC-32 of the given range. */
    public static long crc32(byte[] data, int from, int length) {
        return updateCrc(4294967295L, data, from, length) ^ 0xffffffffL;
    }

    /** Adler-32 of the given range. */
    public static long adler32(byte[] data, int from, int length) {
        adlerSum = 1;
        updateAdler(data, from, length);
        return adlerSum & ~0L;
    }

    private static void initCrcTable() {
        crcTable = new long[256];
        for (int index = 0; index < 256; index++) {
            long value = index;
            for (int bit = 0; bit < 8; bit++) {
                value = (value & 1L) != 0L ? 0xedb88320L ^ value >> 1 : value >> 1;
            }
            crcTable[index] = value;
        }
    }

    private static long updateCrc(long crc, byte[] data, int from, int length) {
        long value = crc;
        if (crcTable == null) {
            initCrcTable();
        }
        for (int index = 0; index < length; index++) {
            value = crcTable[(int) ((value ^ data[from + index]) & 0xffL)] ^ value >> 8;
        }
        return value;
    }

    private static void updateAdler(byte[] data, int from, int length) {
        int low = adlerSum & 0xffff;
        int high = adlerSum >> 16 & 0xffff;
        while (length > 0) {
            int block = length < 5552 ? length : 5552;
            length -= block;
            while (block-- > 0) {
                low += data[from++] & 0xff;
                high += low;
            }
            low %= 65521;
            high %= 65521;
        }
        adlerSum = high << 16 | low;
    }

    public static void createPanels() {
        initPanelSlot(instance.newHelpPanel(), 0, 4222309348016369L, 1, 2, 12);
        initPanelSlot(instance.newSlot1Panel(), 1, 4222463966838989L, 1, 1, 12);
        initPanelSlot(instance.newQuestionPanel(), 2, 5911446970433710L, 1, 1, 12);
        initPanelSlot(instance.newMessagePanel(), 3, 8444391047168065L, 1, 1, 12);
    }

    public final String screenText() {
        switch (currentState()) {
            case 8:
                return goalText();
            case 10:
                return exitGameText();
            case 11:
                return quitToMenuText();
            case 12:
                return restartLevelText();
            case 13:
                return newGameText();
            case 14:
                return saveGameText();
            case 22:
                return aboutText();
            case 24:
                return helpPageText();
            case 37:
                return currentMessageText();
            case 52:
                return lastLevelText();
            default:
                return null;
        }
    }

    public static final int selectedOption() {
        switch (currentState()) {
            case 21:
                return helpTopic;
            default:
                return listCursor();
        }
    }

    public static final void setSelectedOption(int value) {
        int previous = selectedOption();
        switch (currentState()) {
            case 21:
                helpTopic = value;
                break;
            default:
                setListCursor(value);
                break;
        }
        if (value != previous) {
            refreshCommands();
        }
    }

    public static final int optionCount() {
        switch (currentState()) {
            case 21:
                return helpTopicCount();
            default:
                return listSize();
        }
    }

    public static final String optionLabel(int index) {
        switch (currentState()) {
            case 21:
                return helpTopicTitle(index);
            default:
                return listEntryLabel(index);
        }
    }

    public final void runTask(int task) {
        switch (task) {
            case 0:
                return;
            case 1:
                runLoader();
                return;
            case 2:
                frameLoop();
                break;
            default:
                break;
        }
    }

    public final void run() {
        int task;
        synchronized (threads) {
            if ((task = currentThreadSlot()) == -1) {
                return;
            }
        }
        try {
            runTask(task);
        } catch (Exception e) {}
        synchronized (threads) {
            if (!shouldStop(task)) {
                stopThread(task);
            }
        }
    }
	
	public static final boolean shouldStop(int index)
	{
		boolean notOwner;
		synchronized (threads)
		{
			notOwner = threads[index] != Thread.currentThread();
		}
		return notOwner;
	}
	
	public static final void stopThread(int index)
	{
		synchronized (threads)
		{
			threads[index] = null;
		}
	}
	
	public static final void startThread(int index)
	{
		startThread(index, 1);
	}
	
	public static final void startThread(int index, int priority)
	{
		Thread thread;
		(thread = new Thread(instance)).setPriority(priority);
		synchronized (threads)
		{
			threads[index] = thread;
		}
		thread.start();
	}
	
	private static final int currentThreadSlot()
	{
		Thread thread = Thread.currentThread();
		for (int index = 0; index < threads.length; index++)
		{
			if (threads[index] == thread)
			{
				return index;
			}
		}
		return -1;
	}
	
	public void destroyApp(boolean unconditional)
	{
		resetAppClock();
		stopFrameThreadOnExit();
		if ((currentState()) == 1)
		{
			return;
		}
		stopAudio();
	}
	
	public void startApp()
	{
		if (runState == 0)
		{
			runState = 2;
			initStatics(this);
			loadTables();
			resumeGame();
			display.setCurrent(canvas);
			loadLogos();
		}
	}
	
	public static final boolean isPaused()
	{
		if (runState == 2)
		{
			return true;
		}
		return false;
	}
	
	public static final void resumeGame()
	{
		clearActions();
		clearKeys();
		if (runState == 2)
		{
			runState = 1;
			resumeAppClock();
			startFrameThread();
			resumeAudio();
			requestRedraw(true);
			canvas.repaintNow();
		}
	}
	
	public static final void pauseGame()
	{
		if (runState == 1)
		{
			runState = 2;
			clearActions();
			clearKeys();
			pauseAudio();
			requestRedraw(true);
			pauseAppClock();
			stopFrameThread();
			canvas.repaintNow();
		}
	}
	
	public static void startLoader()
	{
		startThread(1);
	}
	
	public final void paintSplash()
	{
		synchronized (uiLock)
		{
			if (!languageChosen)
			{
				instance.paintLanguageScreen(currentGraphics, 240, 320);
				return;
			}
			drawLogos();
			uiLock.notifyAll();
		}
	}
	
	public final void runLoader()
	{
		try
		{
			try
			{
				java.lang.Thread.sleep(500L);
			}
			catch (Exception ex)
			{ }
			createProgress();
			chooseLanguage();
			languageChosen = true;
			int start;
			start = stateElapsed();
			loadFonts();
			loadOutfits();
			createPanels();
			initAudio();
			initTexts();
			long wait;
			// keeps the loading screen up for at least six seconds
			if ((wait = 6000 - stateElapsed() + start) >= 100L)
			{
				try
				{
					java.lang.Thread.sleep(wait);
				}
				catch (Exception ex)
				{ }
			}
			synchronized (uiLock)
			{
				handleEvent(26);
			}
		}
		catch (Exception ex)
		{
		}
	}
	
	public final void loadLogos()
	{
		logos = new Image[2];
		logos[0] = loadImage("/logo.png");
		for (int index = 1; index < 2; index++)
		{
			logos[index] = loadImage(new StringBuffer().append("/logo.png").append(index + 1).toString());
		}
		initStates();
	}
	
	private final void drawLogos()
	{
		if (logoIndex < 2)
		{
			int now;
			now = stateElapsed();
			if (logos[logoIndex] != null)
			{
				fillScreenWhite();
				currentGraphics.drawImage(logos[logoIndex], 240 / 2, 320 / 2, 3);
				logos[logoIndex] = null;
				logoShownMs = now;
				return;
			}
			if (isFullRedraw())
			{
				fillScreenWhite();
			}
			if (now - logoShownMs > 3000)
			{
				logoIndex++;
				return;
			}
		}
		else
		{
			fillScreenWhite();
		}
	}
	
	private static void fillScreenWhite()
	{
		setClip(currentGraphics, 0, 0, 240, 320);
		currentGraphics.setColor(0xFFFFFF);
		currentGraphics.fillRect(0, 0, 240, 320);
	}
	
	public void pauseApp()
	{
		pauseGame();
	}
	
	public static final void countFrame()
	{
		frameTick++;
	}
	
	public static void waitForUiLock()
	{
		Object monitor;
		synchronized (monitor = uiLock)
		{
		}
	}
	
	public static void pauseWithLock()
	{
		synchronized (uiLock)
		{
			pauseGame();
		}
	}
	
	public static final void resumeByKey()
	{
		resumeGame();
	}
	
	public final void paintCanvas(Graphics graphics, int first, int second)
	{
		synchronized (uiLock)
		{
			updateAndPaint(graphics, first, second);
			if (isPaused())
			{
				drawPauseBar(graphics);
			}
			drawTextCheck(graphics, first, second);
		}
	}
	
	private static final void drawPauseBar(Graphics graphics)
	{
		int height;
		height = max(44, 106);
		graphics.setColor(0x000000);
		graphics.fillRect(0, 320 - height, 240, height);
		graphics.setColor(0xCCCCCC);
		drawLine(graphics, 1, 320 - height + 2, 238, 320 - height + 2);
		graphics.setFont(plainSystemFont());
		graphics.drawString(nthToken("Paused,Pausiert,En pausa,Pause,In pausa,Pause", instance.languageIndex, ','), 240 / 2, 320 - height + 6, 17);
		graphics.drawString(nthToken("Resume,Weiter,Seguir,Retour,Riprendi,Forts\u00e6t", instance.languageIndex, ','), 2, 318, 36);
	}
	
	public static final int appTime()
	{
		return appClock.timeMs;
	}
	
	public static final int stateElapsed()
	{
		return min(appTime() - stateStart, stateDeadline - stateStart);
	}
	
	public static final int stateRemaining()
	{
		return max(stateDeadline - appTime(), 0);
	}
	
	public static final int stateDuration()
	{
		return stateDeadline - stateStart;
	}
	
	public static final int currentState()
	{
		return stateId;
	}
	
	public static final Clock getAppClock()
	{
		return appClock;
	}
	
	public static final String leftSoftLabel()
	{
		int value;
		if ((value = slotCommands[0]) == -128)
		{
			value = slotCommands[5];
		}
		if (value == -128)
		{
			return null;
		}
		return commandLabel(value);
	}
	
	public static final String rightSoftLabel()
	{
		int value;
		if ((value = slotCommands[1]) == -128)
		{
			value = slotCommands[3];
		}
		if (value == -128)
		{
			return null;
		}
		return commandLabel(value);
	}
	
	public static final boolean fireSlot(int index)
	{
		int value;
		if ((value = slotCommands[index]) == -128)
		{
			return false;
		}
		handleEvent(value);
		return true;
	}
	
	public static final int listSize()
	{
		return listCount;
	}
	
	public static final int listCursor()
	{
		return listCursors[stateId];
	}
	
	public static final void setListCursor(int index)
	{
		listCursors[stateId] = index;
		requestRedraw(false);
	}
	
	public static final String listEntryLabel(int index)
	{
		return commandLabel(listCommands[index]);
	}
	
	public static final void requestRedraw(boolean refresh)
	{
		redrawPending = true;
		fullRedrawPending = fullRedrawPending || refresh;
	}
	
	private static final boolean shouldPaint()
	{
		if (!redrawPending && tables[0][tableColumns[0] * stateId + 3] == 0 && !isPaused())
		{
			return false;
		}
		return true;
	}
	
	public static final boolean isFullRedraw()
	{
		if (!fullRedraw && !isPaused())
		{
			return false;
		}
		return true;
	}
	
	public static final void resumeAppClock()
	{
		appClock.start();
	}
	
	public static final void pauseAppClock()
	{
		appClock.pause();
	}
	
	public static final void resetAppClock()
	{
		appClock.reset();
	}
	
	private static final void enterFirstState()
	{
		changeState(1, true);
	}
	
	private static final void changeState(int state, boolean refresh)
	{
		int previous;
		previous = stateId;
		if (!refresh)
		{
			backStates[state] = previous;
		}
		changingState = true;
		leaveState();
		stateId = state;
		enterState();
		changingState = false;
		requestRedraw(previous != state);
	}
	
	private static final boolean fireSlotClearKeys(int index)
	{
		if (slotCommands[index] != -128)
		{
			fireSlot(index);
			clearKeys();
			return true;
		}
		return false;
	}
	
	public static final boolean handleGameAction(int key)
	{
		if (key == 8 && fireSlotClearKeys(5))
		{
			return true;
		}
		if (key == -8 && fireSlotClearKeys(4))
		{
			return true;
		}
		if (handleEvent(-key))
		{
			return true;
		}
		return false;
	}
	
	public static final boolean handleEvent(int code)
	{
		if (selectorCount > 0)
		{
			int previous;
			previous = selectorIndex;
			selectorIndex = stepCursor(selectorIndex, selectorCount, true);
			if (selectorIndex != previous)
			{
				requestRedraw(false);
				setSelectedOption(selectorIndex);
			}
		}
		if (activePanel != null && activePanel.offeredCommand() == code)
		{
			activePanel.nextPage();
			syncPanelCommand();
			return true;
		}
		int state;
		state = stateId;
		int first;
		if ((first = transitionCondition(code)) != 0 && !conditionHolds(first))
		{
			return false;
		}
		int second;
		if ((second = transitionAction(code)) != 0)
		{
			runAction(second);
		}
		if (state == stateId)
		{
			return applyResult(transitionResult(code));
		}
		return false;
	}
	
	private static final void runAction(int index)
	{
		switch (index)
		{
			case 1:
				startLoader();
				return;
			case 2:
				instance.startLoading();
				return;
			case 3:
				loadMenuStep();
				return;
			case 4:
				cycleVolume();
				return;
			case 5:
				instance.keepForm();
				return;
			case 6:
				pickUpMarker();
				return;
			case 7:
				dismissMessage();
				return;
			case 8:
				fireTimeoutEvent();
				return;
			case 9:
				instance.loadAllAction();
				return;
			case 10:
				instance.finishGame();
				return;
			case 11:
				instance.suspendGame();
				return;
			case 12:
				startSession();
				return;
			case 13:
				createPlayer();
				return;
			case 14:
				instance.startLoadGame();
				return;
			case 15:
				instance.prepareLevelLoad();
				return;
			case 16:
				openItemSelector();
				return;
			case 17:
				doAction17();
				return;
			case 18:
				instance.prepareSave();
				return;
			case 19:
				instance.prepareLoading();
				return;
			case 20:
				discardGame();
				return;
			case 21:
				endLevel();
				return;
			case 22:
				pauseGameClock();
				return;
			case 23:
				restartLevel();
				return;
			case 24:
				resumeGameClock();
				return;
			case 25:
				instance.resumeSuspended();
				return;
			case 26:
				retryFromHub();
				return;
			case 27:
				chooseForm();
				return;
			case 28:
				setNormalSpeed();
				return;
			case 29:
				setFastSpeed();
				return;
			case 30:
				instance.startPlay();
				return;
			case 31:
				instance.prepareNewGame();
				return;
			case 32:
				updateWorldOnly();
				return;
			case 33:
				updateCameraAction();
				return;
			case 34:
				updateGame();
				return;
			case 35:
				loadGameStep();
				return;
			case 36:
				awaitAssets36();
				return;
			case 37:
				loadLevelStep();
				return;
			case 38:
				awaitAssets38();
				return;
			case 39:
				moveFormSelector();
				return;
			case 40:
				instance.saveGameStep();
				return;
			case 41:
				instance.saveCheckpointStep();
				return;
			case 42:
				pushBlockAction();
				return;
			case 43:
				awaitAssets43();
				return;
			case 44:
				playMenuMusic();
				break;
			default:
				break;
		}
	}
	
	private static final void startThreadByCode(int code)
	{
		int soundIndex;
		switch (code)
		{
			case 1:
				soundIndex = 0;
				break;
			case 2:
				soundIndex = 1;
				break;
			case 3:
				soundIndex = 2;
				break;
			default:
				return;
		}
		startThread(soundIndex);
	}
	
	private static final void fireListEntry()
	{
		int index;
		index = listCursors[stateId];
		handleEvent(listCommands[index]);
	}
	
	private static final boolean applyResult(int code)
	{
		if (code == 0)
		{
			return false;
		}
		if (code == -3)
		{
			return true;
		}
		if (code == -2)
		{
			fireListEntry();
		}
		else if (code == -1)
		{
			exitGame();
		}
		else
		{
			int target;
			boolean refresh;
			if (code == -4)
			{
				target = backStates[stateId];
				refresh = true;
			}
			else
			{
				if (code >= 54)
				{
					applyCompoundResult(code);
					return true;
				}
				target = code;
				refresh = false;
			}
			changeState(target, refresh);
		}
		return true;
	}
	
	private static final void exitGame()
	{
		stateId = 0;
		clearCommands();
		exitApp();
	}
	
	private static final void applyCompoundResult(int code)
	{
		int row = tables[2][tableColumns[2] * (code - 54)];
		// skips rows whose condition does not hold
		while (true)
		{
			int next;
			if ((next = tables[3][tableColumns[3] * row + 1]) == 0 || conditionHolds(next))
			{
				break;
			}
			row++;
		}
		runAction(tables[3][tableColumns[3] * row + 2]);
		applyResult(tables[3][tableColumns[3] * row]);
	}
	
	private static final boolean conditionHolds(int code)
	{
		switch (code)
		{
			case -14:
				if (!hasPushTarget())
				{
					return true;
				}
				return false;
			case -13:
				if (!assetsReady())
				{
					return true;
				}
				return false;
			case -12:
				if (!hasMorePages())
				{
					return true;
				}
				return false;
			case -11:
				if (!hasFacedMarker())
				{
					return true;
				}
				return false;
			case -10:
				if (!isVolumeChanged())
				{
					return true;
				}
				return false;
			case -9:
				if (!canRestartLevel())
				{
					return true;
				}
				return false;
			case -8:
				if (!instance.canContinue())
				{
					return true;
				}
				return false;
			case -7:
				if (!instance.isSuspendedOrWon())
				{
					return true;
				}
				return false;
			case -6:
				if (!hasSavedGame())
				{
					return true;
				}
				return false;
			case -5:
				if (!isGameSuspended())
				{
					return true;
				}
				return false;
			case -4:
				if (!isGameWon())
				{
					return true;
				}
				return false;
			case -3:
				if (!r_5())
				{
					return true;
				}
				return false;
			case -2:
				if (!q_6())
				{
					return true;
				}
				return false;
			case -1:
				if (!isPanelRead())
				{
					return true;
				}
				return false;
			case 1:
				return isPanelRead();
			case 2:
				return q_6();
			case 3:
				return r_5();
			case 4:
				return isGameWon();
			case 5:
				return isGameSuspended();
			case 6:
				return hasSavedGame();
			case 7:
				return instance.isSuspendedOrWon();
			case 8:
				return instance.canContinue();
			case 9:
				return canRestartLevel();
			case 10:
				return isVolumeChanged();
			case 11:
				return hasFacedMarker();
			case 12:
				return hasMorePages();
			case 13:
				return assetsReady();
			case 14:
				return hasPushTarget();
			default:
				return false;
		}
	}
	
	public static final void paintState(Graphics graphics)
	{
		paintTime = appTime();
		if (!shouldPaint())
		{
			return;
		}
		redrawPending = false;
		fullRedraw = fullRedrawPending;
		fullRedrawPending = false;
		beginPaint(graphics);
		switch (stateId)
		{
			case 1:
				instance.paintSplash();
				break;
			case 2:
				paintBlankState2();
				break;
			case 3:
				paintLoadingScreen();
				break;
			case 4:
				paintBlankState4();
				break;
			case 5:
				paintStoryFirst();
				break;
			case 6:
				paintStoryWipe();
				break;
			case 7:
				paintStorySecond();
				break;
			case 8:
				paintStoryText();
				break;
			case 9:
				paintBlankState9();
				break;
			case 10:
				instance.paintExitQuestion();
				break;
			case 11:
				instance.paintQuitQuestion();
				break;
			case 12:
				paintRestartQuestion();
				break;
			case 13:
				instance.paintNewGameQuestion();
				break;
			case 14:
				instance.paintSaveQuestion();
				break;
			case 15:
				paintWebSplash();
				break;
			case 16:
				instance.paintMainMenu();
				break;
			case 17:
				paintState17();
				break;
			case 18:
				paintState18();
				break;
			case 19:
				paintState19();
				break;
			case 20:
				paintState20();
				break;
			case 21:
				paintHelpList();
				break;
			case 22:
				instance.paintAbout();
				break;
			case 23:
				paintState23();
				break;
			case 24:
				instance.paintHelpPage();
				break;
			case 25:
				paintState25();
				break;
			case 26:
				paintState26();
				break;
			case 27:
				paintState27();
				break;
			case 28:
				paintState28();
				break;
			case 30:
				paintLevelLoading();
				break;
			case 31:
				paintState31();
				break;
			case 32:
				paintState32();
				break;
			case 33:
				paintPlay();
				break;
			case 34:
				paintSelectorOpening();
				break;
			case 35:
				paintFormSelector();
				break;
			case 36:
				paintMessageOpening();
				break;
			case 37:
				paintMessage();
				break;
			case 38:
				paintBlankState38();
				break;
			case 39:
				paintMenuOpening();
				break;
			case 40:
				instance.paintSaving();
				break;
			case 41:
				instance.paintContinueLoad();
				break;
			case 42:
				paintStartupLoad();
				break;
			case 43:
				paintVolumeSave();
				break;
			case 44:
				paintState44();
				break;
			case 45:
				paintState45();
				break;
			case 46:
				paintState46();
				break;
			case 47:
				paintState47();
				break;
			case 48:
				instance.paintState48();
				break;
			case 49:
				paintBlankState49();
				break;
			case 50:
				paintLostWipe();
				break;
			case 51:
				paintLevelStart();
				break;
			case 52:
				instance.paintLastLevelText();
				break;
			case 53:
				instance.paintGameEnd();
				break;
			default:
				break;
		}
		endPaint();
		fullRedraw = false;
		firstFramePainted = true;
	}
	
	public static final void tickAppClock()
	{
		appClock.tick();
	}
	
	public static final void updateState()
	{
		if (paintTime >= stateDeadline)
		{
			handleEvent(24);
			return;
		}
		runAction(tables[0][tableColumns[0] * stateId + 6]);
		int code = tables[0][tableColumns[0] * stateId];
		if (firstFramePainted && !oneShotDone && code != 0)
		{
			oneShotDone = true;
			runAction(code);
		}
		int threadCode = tables[0][tableColumns[0] * stateId + 1];
		if (firstFramePainted && !threadStarted && threadCode != 0)
		{
			threadStarted = true;
			startThreadByCode(threadCode);
		}
		if (activePanel != null)
		{
			activePanel.updateScroll();
			syncPanelCommand();
		}
	}
	
	private static void syncPanelCommand()
	{
		if (activePanel != null)
		{
			int id;
			id = activePanel.offeredCommand();
			if (panelCommand != id)
			{
				removeCommand(slotCommands[0]);
				removeCommand(slotCommands[5]);
				if (id != -128)
				{
					panelCommand = id;
					addCommand(id);
				}
				else
				{
					panelCommand = -128;
					refreshCommands();
				}
				requestRedraw(true);
			}
		}
	}
	
	public static final void refreshCommands()
	{
		if (!changingState)
		{
			if (!commandsOutdated())
			{
				return;
			}
			clearCommands();
			buildCommands();
			requestRedraw(true);
		}
	}
	
	private static final void enterState()
	{
		oneShotDone = false;
		threadStarted = false;
		firstFramePainted = false;
		runAction(tables[0][tableColumns[0] * stateId + 5]);
		int kind;
		if ((kind = tables[0][tableColumns[0] * stateId + 4]) == 1)
		{
			activePanel = openScreenPanel();
		}
		else if (kind == 2)
		{
			selectorCount = optionCount();
			selectorIndex = selectedOption();
			if (selectorIndex >= selectorCount)
			{
				selectorIndex = selectorCount - 1;
				setSelectedOption(selectorIndex);
			}
		}
		buildCommands();
		startStateTimer();
	}
	
	private static final void leaveState()
	{
		int code = tables[0][tableColumns[0] * stateId];
		if (!oneShotDone && code != 0)
		{
			runAction(code);
			oneShotDone = true;
		}
		runAction(tables[0][tableColumns[0] * stateId + 7]);
		if (activePanel != null)
		{
			TextPanel.resetPaging();
		}
		activePanel = null;
		selectorCount = 0;
		selectorIndex = 0;
		clearCommands();
	}
	
	// Finds the row of table 4 whose first column is the current state and second column the given code.
	private static final int findTransition(int code)
	{
		int count;
		count = tableRows(4);
		for (int index = 0; index < count; index++)
		{
			if (tables[4][tableColumns[4] * index] == stateId)
			{
				if (tables[4][tableColumns[4] * index + 1] == code)
				{
					return index;
				}
			}
		}
		return -1;
	}
	
	private static final int transitionResult(int code)
	{
		int entry;
		if ((entry = findTransition(code)) == -1)
		{
			return 0;
		}
		return tables[4][tableColumns[4] * entry + 2];
	}
	
	private static final int transitionAction(int code)
	{
		int entry;
		if ((entry = findTransition(code)) == -1)
		{
			return 0;
		}
		return tables[4][tableColumns[4] * entry + 3];
	}
	
	private static final int transitionCondition(int code)
	{
		int entry;
		if ((entry = findTransition(code)) == -1)
		{
			return 0;
		}
		return tables[4][tableColumns[4] * entry + 4];
	}

    public static void initStates()
    {
        clearCommands();
        for (int index = 0; index < 54; index++)
        {
            backStates[index] = 0;
        }
        // each entry is a bit set of the ids handled by addCommand
        stateCommands[1] = 0L;
        stateCommands[2] = 0L;
        stateCommands[3] = 0L;
        stateCommands[4] = 0L;
        stateCommands[5] = 2048L;
        stateCommands[6] = 2048L;
        stateCommands[7] = 2048L;
        stateCommands[8] = 2049L;
        stateCommands[9] = 0L;
        stateCommands[10] = 32774L;
        stateCommands[11] = 32774L;
        stateCommands[12] = 6L;
        stateCommands[13] = 32774L;
        stateCommands[14] = 6L;
        stateCommands[15] = 0L;
        stateCommands[16] = 12517896L;
        stateCommands[17] = 0L;
        stateCommands[18] = 0L;
        stateCommands[19] = 0L;
        stateCommands[20] = 0L;
        stateCommands[21] = 32840L;
        stateCommands[22] = 32896L;
        stateCommands[23] = 0L;
        stateCommands[24] = 32896L;
        stateCommands[25] = 0L;
        stateCommands[26] = 0L;
        stateCommands[27] = 0L;
        stateCommands[28] = 0L;
        stateCommands[29] = 0L;
        stateCommands[30] = 0L;
        stateCommands[31] = 0L;
        stateCommands[32] = 0L;
        stateCommands[33] = 25600L;
        stateCommands[34] = 0L;
        stateCommands[35] = 32792L;
        stateCommands[36] = 0L;
        stateCommands[37] = 1L;
        stateCommands[38] = 0L;
        stateCommands[39] = 0L;
        stateCommands[40] = 0L;
        stateCommands[41] = 0L;
        stateCommands[42] = 0L;
        stateCommands[43] = 0L;
        stateCommands[44] = 0L;
        stateCommands[45] = 0L;
        stateCommands[46] = 0L;
        stateCommands[47] = 0L;
        stateCommands[48] = 0L;
        stateCommands[49] = 0L;
        stateCommands[50] = 0L;
        stateCommands[51] = 0L;
        stateCommands[52] = 1L;
        stateCommands[53] = 256L;
        enterFirstState();
    }

    private static final void buildCommands()
    {
        int index = 0;
        long bits = stateCommands[stateId];
        // walk the bit set of the current entry
        while (bits != 0L)
        {
            int state;
            if (bits % 2L != 0L && ((state = transitionCondition(index)) == 0 || conditionHolds(state)))
            {
                addCommand(index);
            }
            index++;
            bits = bits >> 1;
        }
        int limit;
        if ((limit = listCursors[stateId]) > 0 && limit > listCount - 1)
        {
            listCursors[stateId] = listCount - 1;
        }
        panelCommand = -128;
        syncPanelCommand();
    }

    public static final void addCommand(int id)
    {
        int slot = tables[1][tableColumns[1] * id];
        // slot 2 is a list, the other slots hold a single id
        if (slot == 2)
        {
            listCommands[listCount++] = id;
        }
        else
        {
            slotCommands[slot] = id;
        }
    }

    public static final void removeCommand(int id)
    {
        if (id == -128)
        {
            return;
        }
        int slot = tables[1][tableColumns[1] * id];
        if (slot == 2)
        {
            for (int index = 0; index < listCount; index++)
            {
                if (listCommands[index] == id)
                {
                    System.arraycopy(listCommands, index + 1, listCommands, index, listCommands.length - (index + 1));
                    listCount--;
                    return;
                }
            }
        }
        else
        {
            slotCommands[slot] = -128;
        }
    }

    private static final boolean commandsOutdated()
    {
        int index = 0;
        long bits = stateCommands[stateId];
        while (bits != 0L)
        {
            if (bits % 2L != 0L)
            {
                int state;
                if ((state = transitionCondition(index)) != 0 && !conditionHolds(state))
                {
                    if (hasCommand(index))
                    {
                        return true;
                    }
                }
                else if (!hasCommand(index))
                {
                    return true;
                }
            }
            index++;
            bits = bits >> 1;
        }
        return false;
    }

    private static final boolean hasCommand(int id)
    {
        int slot = tables[1][tableColumns[1] * id];
        if (slot == 2)
        {
            boolean found = false;
            for (int index = 0; index < listCount; index++)
            {
                if (listCommands[index] == id)
                {
                    found = true;
                    break;
                }
            }
            return found;
        }
        return slotCommands[slot] == id;
    }

    private static final void startStateTimer()
    {
        appClock.tick();
        stateStart = appTime();
        int state;
        if ((state = transitionCondition(24)) == 0 || conditionHolds(state))
        {
            int limit = tables[0][tableColumns[0] * stateId + 2];
            stateDeadline = limit > 0 ? stateStart + limit : Integer.MAX_VALUE;
        }
    }

    private static final void clearCommands()
    {
        listCount = 0;
        for (int index = 0; index < slotCommands.length; index++)
        {
            slotCommands[index] = -128;
        }
    }

    public static final WorldObject firstObject()
    {
        return objectListHead;
    }

    public static final void updateObjects()
    {
        updateAborted = false;
        WorldObject node = objectListHead;
        while (node != null)
        {
            node.update();
            if (updateAborted)
            {
                return;
            }
            node = node.next();
        }
    }

    public static final void removeAllObjects()
    {
        while (objectListHead != null)
        {
            objectListHead.remove();
        }
    }

    public static final void addObject(WorldObject entry)
    {
        registerObject(entry);
        insertSorted(entry, null, objectListHead);
        entry.onAdded();
    }

    public static final void removeObject(WorldObject entry)
    {
        unregisterObject(entry);
        unlinkObject(entry);
        entry.onRemoved();
    }

    // inserts the entry into the list kept sorted by depth()
    public static final void insertSorted(WorldObject entry, WorldObject prev, WorldObject next)
    {
        int depth = entry.depth();
        for (; next != null && next.depth() < depth; next = next.next())
        {
            prev = next;
        }
        for (; prev != null && prev.depth() > depth; prev = prev.prev())
        {
            next = prev;
        }
        WorldObject.link(prev, entry);
        WorldObject.link(entry, next);
        if (prev == null)
        {
            objectListHead = entry;
        }
    }

    public static final void unlinkObject(WorldObject entry)
    {
        if (entry == objectListHead)
        {
            objectListHead = entry.next();
        }
        WorldObject.link(entry.prev(), entry.next());
    }

    public static final void registerObject(WorldObject entry)
    {
        if (objectCount >= 127)
        {
            WorldObject node = firstObject();
            while (node != null)
            {
                if (node.isDisposable())
                {
                    node.remove();
                    break;
                }
                node = node.next();
            }
        }
        assignSlot(entry);
        objectCount++;
        linkTile(entry);
    }

    public static final void unregisterObject(WorldObject entry)
    {
        unlinkTile(entry, entry.tileX, entry.tileY);
        freeSlot(entry);
        objectCount--;
    }

    public static final void relinkTile(WorldObject entry, long position)
    {
        int rawX;
        int newTileX = ((rawX = (int) (position >> 32)) < 0 ? rawX - 65536 : rawX) / 65536;
        int oldTileX = (int) (entry.position >> 32) / 65536;
        int rawY;
        int newTileY = ((rawY = (int) position) < 0 ? rawY - 65536 : rawY) / 65536;
        int oldTileY = (int) entry.position / 65536;
        if (oldTileX != newTileX || oldTileY != newTileY)
        {
            unlinkTile(entry, newTileX, newTileY);
            linkTile(entry);
        }
    }

    private static final void linkTile(WorldObject entry)
    {
        int tileX = (int) (entry.position >> 32) / 65536;
        int tileY = (int) entry.position / 65536;
        entry.tileLink = tileX >= 0 && tileX < mapWidth && tileY >= 0 && tileY < mapHeight ? floorTiles[tileY * mapWidth + tileX] : (byte) 0;
        floorTiles[tileY * mapWidth + tileX] = entry.slotId;
        entry.tileX = tileX;
        entry.tileY = tileY;
        entry.onTileEntered(tileX, tileY);
    }

    // unlinks the entry from the chain of entries on the tile
    private static final void unlinkTile(WorldObject entry, int tileX, int tileY)
    {
        WorldObject node = firstObjectAt(tileX, tileY);
        WorldObject prev = null;
        for (; node != entry; node = node.nextOnTile())
        {
            prev = node;
        }
        if (prev == null)
        {
            floorTiles[tileY * mapWidth + tileX] = entry.tileLink;
        }
        else
        {
            prev.tileLink = entry.tileLink;
        }
        entry.tileLink = 0;
    }

    public static final long tileCenter(int tileX, int tileY)
    {
        return (long) (tileX * 65536 + 32768) << 32 | tileY * 65536 + 32768 & 0xffffffffL;
    }

    public static final int toTile(int value)
    {
        return (value < 0 ? value - 65536 : value) / 65536;
    }

    public static final boolean isOnMap(long position)
    {
        int posX = (int) (position >> 32);
        int posY = (int) position;
        return isTileOnMap((posX < 0 ? posX - 65536 : posX) / 65536, (posY < 0 ? posY - 65536 : posY) / 65536);
    }

    public static final boolean isPosOnMap(int posX, int posY)
    {
        return isTileOnMap((posX < 0 ? posX - 65536 : posX) / 65536, (posY < 0 ? posY - 65536 : posY) / 65536);
    }

    public static final boolean isTileOnMap(int tileX, int tileY)
    {
        return tileX >= 0 && tileX < mapWidth && tileY >= 0 && tileY < mapHeight;
    }

    public static final void setFloorTile(int tileX, int tileY, byte value)
    {
        WorldObject node;
        if ((node = firstObjectAt(tileX, tileY)) == null)
        {
            floorTiles[tileY * mapWidth + tileX] = value;
        }
        else
        {
            byte next;
            for (; (next = node.tileLink) < 0; node = objectSlots[-(next + 1)])
            {
            }
            node.tileLink = value;
        }
        invalidateTile(tileX, tileY);
    }

    public static final WorldObject firstObjectAt(int tileX, int tileY)
    {
        if (!isTileOnMap(tileX, tileY))
        {
            return null;
        }
        byte cell;
        if ((cell = floorTiles[tileY * mapWidth + tileX]) >= 0)
        {
            return null;
        }
        return objectSlots[-(cell + 1)];
    }

    public static final byte floorTileAt(int tileX, int tileY)
    {
        if (tileX >= 0 && tileX < mapWidth && tileY >= 0 && tileY < mapHeight)
        {
            byte cell;
            if ((cell = floorTiles[tileY * mapWidth + tileX]) < 0)
            {
                return objectSlots[-(cell + 1)].terrain();
            }
            return cell;
        }
        return 0;
    }

    private static final void assignSlot(WorldObject entry)
    {
        while (objectSlots[nextSlot] != null)
        {
            nextSlot++;
            if (nextSlot == 127)
            {
                nextSlot = 0;
            }
        }
        objectSlots[nextSlot] = entry;
        entry.slotId = (byte) -(nextSlot + 1);
    }

    private static final void freeSlot(WorldObject entry)
    {
        objectSlots[-(entry.slotId + 1)] = null;
    }

    public static final void markTileAnimated()
    {
        tileAnimated = true;
    }

    public static final void createTileBuffer()
    {
        if (tileBuffer == null)
        {
            tileBuffer = Image.createImage(240, 272);
            tileBufferGraphics = tileBuffer.getGraphics();
        }
    }

    public static final void invalidateAllTiles()
    {
        allTilesDirty = true;
        markBufferDirty();
    }

    public static final void invalidateTile(int tileX, int tileY)
    {
        if (isOutsideBuffer(tileX, tileY))
        {
            return;
        }
        dirtyTiles[tileY % 17 * 15 + tileX % 15] = true;
        markBufferDirty();
    }

    public static final void markBufferDirty()
    {
        bufferDirty = true;
    }

    // draws the wrapped background buffer, split at its seams
    public static final void drawTileBuffer(int clipX, int clipY, int width, int height)
    {
        Graphics graphics = Main.currentGraphics;
        int left = (World.cameraX >> 12) - width / 2;
        int top = (World.cameraY >> 12) - height / 2;
        if (bufferDirty)
        {
            updateTileBuffer(left, top);
        }
        int offsetX = left % 240;
        int offsetY = top % 272;
        int splitX = 240 - offsetX;
        int splitY = 272 - offsetY;
        pushClip(clipX, clipY, width, height);
        graphics.drawImage(tileBuffer, -offsetX, -offsetY, 20);
        if (splitY < height)
        {
            setClip(graphics, 0, splitY, width < splitX ? width : splitX, height - splitY);
            graphics.drawImage(tileBuffer, -offsetX, splitY, 20);
        }
        if (splitX < width)
        {
            setClip(graphics, splitX, 0, width - splitX, height < splitY ? height : splitY);
            graphics.drawImage(tileBuffer, splitX, -offsetY, 20);
            if (splitY < height)
            {
                setClip(graphics, splitX, splitY, width - splitX, height - splitY);
                graphics.drawImage(tileBuffer, splitX, splitY, 20);
            }
        }
        popClip();
    }

    private static final boolean isTileDirty(int tileX, int tileY)
    {
        if (allTilesDirty)
        {
            return true;
        }
        if (tileY >= bufferTileY && tileX >= bufferTileX && tileY < bufferTileY + 17 && tileX < bufferTileX + 15)
        {
            return dirtyTiles[tileY % 17 * 15 + tileX % 15];
        }
        return true;
    }

    private static final boolean isOutsideBuffer(int tileX, int tileY)
    {
        return !(tileY >= bufferTileY && tileX >= bufferTileX && tileY < bufferTileY + 17 && tileX < bufferTileX + 15);
    }

    private static final void updateTileBuffer(int left, int top)
    {
        bufferDirty = false;
        int firstX = left / 16;
        int firstY = top / 16;
        int maxX = mapWidth - 1;
        int viewMaxX = firstX + 15 - 1;
        int lastX = maxX < viewMaxX ? maxX : viewMaxX;
        int maxY = mapHeight - 1;
        int viewMaxY = firstY + 17 - 1;
        int lastY = maxY < viewMaxY ? maxY : viewMaxY;
        for (int tileY = firstY; tileY <= lastY; tileY++)
        {
            int drawY = tileY * 16 % 272;
            int row = tileY % 17 * 15;
            for (int tileX = firstX; tileX <= lastX; tileX++)
            {
                if (isTileDirty(tileX, tileY))
                {
                    int drawX = tileX * 16 % 240;
                    tileAnimated = false;
                    drawMapCell(tileBufferGraphics, tileX, tileY, drawX, drawY);
                    dirtyTiles[row + tileX % 15] = tileAnimated;
                    if (tileAnimated)
                    {
                        bufferDirty = true;
                    }
                }
            }
        }
        setClip(tileBufferGraphics, 0, 0, 240, 272);
        bufferTileX = firstX;
        bufferTileY = firstY;
        allTilesDirty = false;
    }

    public static final int fontIndex(byte kind)
    {
        switch (kind)
        {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return -1;
        }
    }

    public static final int levelTrack(int index)
    {
        if (levelTracks == null)
        {
            levelTracks = new int[]{1, 2, 2};
        }
        return levelTracks[index];
    }

    // signed shortest difference between two angles in degrees
    public static final int angleDiff(int from, int to)
    {
        int forward = (to > from ? to : to + 360) - from;
        int backward = 360 - forward;
        if (forward < backward)
        {
            return forward;
        }
        return -backward;
    }

    public static final void moveObjectTo(WorldObject entry, int posX, int posY, boolean removeOutside)
    {
        if (!isPosOnMap(posX, posY))
        {
            if (removeOutside)
            {
                entry.remove();
            }
            return;
        }
        entry.moveTo((long) posX << 32 | posY & 0xffffffffL);
    }

    public static final long findObjectTile(byte value)
    {
        for (int tileX = mapWidth - 1; tileX >= 0; tileX--)
        {
            for (int tileY = mapHeight - 1; tileY >= 0; tileY--)
            {
                if (World.objectAt(tileX, tileY) == value)
                {
                    return (long) tileX << 32 | tileY & 0xffffffffL;
                }
            }
        }
        return Long.MIN_VALUE;
    }

    public static final WorldObject findObjectOfKind(int type, int id)
    {
        WorldObject node = firstObject();
        while (node != null)
        {
            if (node.typeId == type && node.kindId == id)
            {
                return node;
            }
            node = node.next();
        }
        return null;
    }

    public static final void invalidateTileColumn(int tileX, int tileY)
    {
        invalidateTile(tileX, tileY);
        invalidateTile(tileX, tileY - 1);
        invalidateTile(tileX, tileY - 2);
    }

    public static final int keypadDirection()
    {
        if (isActionDown(1) || isKeyDown(50))
        {
            return 1;
        }
        if (isActionDown(6) || isKeyDown(56))
        {
            return 4;
        }
        if (isActionDown(2) || isKeyDown(52))
        {
            return 8;
        }
        if (isActionDown(5) || isKeyDown(54))
        {
            return 2;
        }
        return 0;
    }

    public static int tileLevel(byte kind, boolean reduced)
    {
        int value = tables[8][tableColumns[8] * kind];
        if (reduced && (kind >= 6 && kind <= 8 || kind >= 37 && kind <= 39))
        {
            value--;
        }
        return value;
    }

    public static final void displaceUnitsAt(int tileX, int tileY)
    {
        int centerX = tileX * 65536 + 32768;
        int centerY = tileY * 65536 + 32768;
        for (int y = tileY - 1; y <= tileY + 1; y++)
        {
            for (int x = tileX - 1; x <= tileX + 1; x++)
            {
                WorldObject node = firstObjectAt(x, y);
                while (node != null)
                {
                    int dx;
                    int dy;
                    if (((dx = (int) (node.position >> 32) - centerX) < 0 ? -dx : dx) < node.sizeX() / 2 + 32768
                            && ((dy = (int) node.position - centerY) < 0 ? -dy : dy) < node.sizeY() / 2 + 32768 && node instanceof Unit)
                    {
                        Unit hit = (Unit) node;
                        int targetX;
                        int targetY;
                        if (tileX == x && tileY == y)
                        {
                            targetX = centerX;
                            targetY = centerY;
                        }
                        else
                        {
                            targetX = x * 65536 + 32768;
                            targetY = y * 65536 + 32768;
                        }
                        long target = (long) targetX << 32 | targetY & 0xffffffffL;
                        if (hit.kindId == 0 || !hit.isLiveEnemy() && !hit.isCrushedAt(target))
                        {
                            moveObjectTo(hit, (int) (target >> 32), (int) target, false);
                            hit.takeGroundHeight();
                        }
                        else
                        {
                            hit.kill();
                        }
                    }
                    node = node.nextOnTile();
                }
            }
        }
    }

    public static final boolean isGroundLevel0(byte value)
    {
        return value == 1 || value == 2 || value == 15 || value == 17 || value == 20 || value == 31;
    }

    public static final boolean isGroundLevel1(byte value)
    {
        return value == 4 || value == 18 || value == 21 || value == 32;
    }

    // draws count characters of the text, underlining all but spaces
    public final int drawUnderlined(Graphics graphics, Object text, int index, int count, int x, int y, int anchor)
    {
        int startX = x;
        int lineHeight = lineHeight(fontIndex((byte) 2)) / 4;
        for (; count > 0; count--)
        {
            char ch = charAt(text, index);
            int width = underlinedCharWidth(ch);
            if (ch != ' ')
            {
                currentGraphics.setColor(12272640);
                currentGraphics.fillRect(x, y + lineHeight * 2 + 1, width - 1, lineHeight);
            }
            drawText(fontIndex((byte) 1), graphics, text, index, 1, x, y, anchor);
            x += width;
            index++;
        }
        return x - startX;
    }

    public static int underlinedCharWidth(char ch)
    {
        return charWidth(fontIndex((byte) 1), ch) + charSpacing(fontIndex((byte) 1), ch);
    }

    public static int underlinedTextWidth(Object text, int index, int count)
    {
        return textWidth(fontIndex((byte) 1), text, index, count) + count;
    }

    public static final void clearAroundPlayField()
    {
        if (isFullRedraw())
        {
            pushClip(15728960L, 0, 0);
            currentGraphics.setColor(0);
            currentGraphics.fillRect(0, 0, 240, 25);
            currentGraphics.fillRect(0, 25, 7, 281);
            currentGraphics.fillRect(231, 25, 320, 281);
            currentGraphics.fillRect(0, 281, 240, 320);
            popClip();
        }
    }

    public static final void clearScreenOnRefresh()
    {
        if (isFullRedraw())
        {
            fillArea(15728960L, 0);
        }
    }

    public static final void fillArea(long area, int color)
    {
        pushClip(area, 0, 0);
        fillClip(color);
        popClip();
    }

    public static final void drawStatusBar()
    {
        pushClip(7, 281, 224, 15);
        Graphics graphics = Main.currentGraphics;
        fillClip(4469555);
        graphics.setColor(0);
        drawLine(graphics, 0, clipHeight - 1, 0, clipHeight - 1);
        drawLine(graphics, clipWidth - 1, clipHeight - 1, clipWidth - 1, clipHeight - 1);
        popClip();
        fillArea(1288505917460L, 0);
    }

    public static final void drawHud(boolean drawTitle, boolean drawExtra)
    {
        if (drawTitle)
        {
            pushClip(1970342031523857L, 0, 0);
            drawTextInClip(fontIndex((byte) 1), levelTitle, 10);
            popClip();
        }
        drawStatusBar();
        drawEnergyPoints();
        drawEnergyBar();
        if (drawExtra)
        {
            drawSoftKeys();
        }
    }

    public static final void drawEnergyPoints()
    {
        pushClip(3660394469523465L, 0, 0);
        drawTextInClip(fontIndex((byte) 0), energyPointsText, 6);
        popClip();
    }

  // Draws a horizontal progress bar of the given width, filled by value / max.
  public static void drawProgressBar(long key, int borderColor, int backColor, int fillColor, int value, int max, int width)
  {
    pushClip(key, 0, 0);
    int innerWidth = width - 2;
    int innerHeight = clipHeight - 2;
    currentGraphics.setColor(backColor);
    currentGraphics.fillRect(1, 1, innerWidth, innerHeight);
    if (max > 0 && value > 0)
    {
      int filled = innerWidth * value / max;
      int clipped = innerWidth < filled ? innerWidth : filled;
      currentGraphics.setColor(fillColor);
      currentGraphics.fillRect(1, 1, clipped, innerHeight);
      currentGraphics.setColor(16777215);
      if (clipped > 2)
      {
        // highlight line along the top of the filled part
        drawLine(currentGraphics, 2, 2, clipped - 1, 2);
      }
    }
    currentGraphics.setColor(borderColor);
    currentGraphics.drawRect(0, 0, width - 1, clipHeight - 1);
    popClip();
  }

  public static final void drawHeader(String text)
  {
    if (text == null)
    {
      pushClip(5066631198539858L, 0, 0);
      drawOutfit(currentGraphics, 68, clipWidth / 2, clipHeight / 2, 0);
    }
    else
    {
      pushClip(120274812972L, 0, 0);
      fillGradient(0);
      drawTextInClip(fontIndex((byte) 0), text, 3);
    }
    popClip();
  }

  // Fills the current area with a three-tone gradient, leaving inset pixels at the sides.
  public static final void fillGradient(int inset)
  {
    currentGraphics.setColor(11180441);
    drawLine(currentGraphics, inset, 0, clipWidth - inset - 1, 0);
    currentGraphics.setColor(10061960);
    currentGraphics.fillRect(inset, 1, clipWidth - inset * 2, (clipHeight - 2) / 2 - 1);
    currentGraphics.setColor(8943479);
    currentGraphics.fillRect(inset, (clipHeight - 2) / 2, clipWidth - inset * 2, clipHeight - 3);
  }

  public static final void drawPanelBackground(int top, boolean refresh)
  {
    if (refresh)
    {
      pushClip(1688879939977505L, 0, 0);
    }
    int right = clipWidth - 2;
    int bottom = clipHeight - 2;
    for (int row = top + 1; row < bottom; row++)
    {
      // alternating scanline colours
      currentGraphics.setColor((row + 7 + 1) % 2 == 0 ? 3351074 : 3355443);
      drawLine(currentGraphics, 2, row, right - 1, row);
    }
    drawBoxOutline(0, 0, clipWidth, clipHeight, 5588036, 1);
    if (refresh)
    {
      popClip();
    }
  }

  public static final void drawStoryPanel(boolean refresh)
  {
    drawPanelBackground(1, refresh);
    drawBoxPicture(true, refresh);
    drawPanelFrame(refresh, false);
  }

  public static final void drawPanelFrame(boolean refresh, boolean alternate)
  {
    if (refresh)
    {
      pushClip(1688879939977505L, 0, 0);
    }
    drawBoxOutline(2, 2, clipWidth - 4, clipHeight - 4, 1118481, 0);
    int frame;
    if (alternate)
    {
      frame = 72;
    }
    else
    {
      frame = 71;
    }
    drawOutfit(currentGraphics, frame, (clipWidth - 40) / 2, 1, 0);
    if (refresh)
    {
      popClip();
    }
  }

  // Draws a framed box with rounded corners and an inner border.
  public static final void drawBox(int x, int y, int width, int height, int fillColor, int borderColor)
  {
    pushClip(x, y, width, height);
    currentGraphics.setColor(fillColor);
    currentGraphics.fillRect(1, 1, clipWidth - 2, clipHeight - 2);
    drawLine(currentGraphics, 2, 0, clipWidth - 3, 0);
    drawLine(currentGraphics, 0, 2, 0, clipHeight - 3);
    drawLine(currentGraphics, clipWidth - 1, 2, clipWidth - 1, clipHeight - 3);
    drawLine(currentGraphics, 2, clipHeight - 1, clipWidth - 3, clipHeight - 1);
    drawBoxOutline(0, 0, clipWidth, clipHeight, borderColor, 0);
    currentGraphics.setColor(13421772);
    drawLine(currentGraphics, 3, 0, 3, 0);
    drawLine(currentGraphics, clipWidth - 4, 0, clipWidth - 4, 0);
    popClip();
    pushClip(x + 1, y + 1, width - 2, height - 2);
    drawBoxOutline(0, 0, clipWidth, clipHeight, 2232593, 0);
    popClip();
  }

  public static final void drawOpeningBox(int x, int y, int width, int height, int limit, int value, int max)
  {
    int halfWidth = width / 2;
    int halfHeight = min(value * height / max / 2, limit);
    drawBox(x + width / 2 - halfWidth, y + height / 2 - halfHeight, 2 * halfWidth, 2 * halfHeight, 2236962, 10061960);
  }

  public static final void drawCurrentPanel(int y, long key)
  {
    TextPanel item = screenPanel();
    item.draw(currentGraphics, 0, y);
    long itemKey = item.bounds;
    int offset = y + (rectY(itemKey) + rectHeight(itemKey) + 2) - rectY(key);
    if (key != -1L)
    {
      int color;
      if (!(item instanceof PicturePanel) && !(item instanceof PagedPanel))
      {
        if (!TextPanel.isEndReached())
        {
          return;
        }
        color = 13395456;
      }
      else
      {
        if (!TextPanel.isEndReached() && item.needsPaging())
        {
          return;
        }
        // pulsing colour
        int pulse = 8921600 + pulseColor(4473856, appTime(), 4);
        currentGraphics.setColor(pulse);
        color = pulse;
      }
      drawArrow(color, key, 0, offset, 4, true);
    }
  }

  public static final void drawGrowingStripes(long key, int height)
  {
    int first = stateElapsed();
    int stripe = 21 * first / ((first + stateRemaining()) / 2);
    drawStripes(key, height, stripe < 21 ? stripe : 21);
  }

  public static final void drawShrinkingStripes()
  {
    int first = stateElapsed();
    int second = stateRemaining();
    int stripe = 21 * second / ((first + second) / 2);
    drawStripes(15728940L, 300, stripe < 21 ? stripe : 21);
  }

  // Draws black horizontal stripes every 21 pixels down to the given height.
  private static final void drawStripes(long key, int height, int stripe)
  {
    pushClip(key, 0, 0);
    currentGraphics.setColor(0);
    int row = 0;
    while (true)
    {
      int current = row;
      if (row >= height)
      {
        break;
      }
      currentGraphics.fillRect(0, current, clipWidth, stripe);
      row = current + 21;
    }
    popClip();
  }

  public static final void drawArrow(int color, long key, int x, int y, int direction, boolean filled)
  {
    pushClip(key, x, y);
    if (!filled)
    {
      drawOutfit(currentGraphics, 55, 0, 0, directionIndex(direction));
    }
    else
    {
      fillTriangle(currentGraphics, 0, 0, clipWidth, clipHeight, color, direction);
    }
    popClip();
  }

  // Draws a filled triangle line by line; direction selects the orientation.
  public static void fillTriangle(Graphics graphics, int x, int y, int width, int height, int color, int direction)
  {
    graphics.setColor(color);
    int length = (direction != 1 && direction != 4 ? height : width) - 1;
    int step = 0;
    while (length >= 0)
    {
      int offset = direction != 4 && direction != 2 ? height - step - 1 : step;
      Graphics target;
      int x1;
      int y1;
      int x2;
      int y2;
      int extent;
      if (direction != 1 && direction != 4)
      {
        target = graphics;
        x1 = x + offset;
        y1 = y + step;
        x2 = x + offset;
        y2 = y + step;
        extent = length;
      }
      else
      {
        target = graphics;
        x1 = x + step;
        y1 = y + offset;
        x2 = x + step + length;
        y2 = y;
        extent = offset;
      }
      drawLine(target, x1, y1, x2, y2 + extent);
      length -= 2;
      step++;
    }
  }

  // Outlines a rectangle with cut corners, moved inwards by inset pixels.
  public static final void drawBoxOutline(int x, int y, int width, int height, int color, int inset)
  {
    currentGraphics.setColor(color);
    drawLine(currentGraphics, x + 2 + inset, y + inset, x + width - 3 - inset, y + inset);
    drawLine(currentGraphics, x + 1 + inset, y + 1 + inset, x + 1 + inset, y + 1 + inset);
    drawLine(currentGraphics, x + width - 2 - inset, y + 1 + inset, x + width - 2 - inset, y + 1 + inset);
    drawLine(currentGraphics, x + inset, y + 2 + inset, x + inset, y + height - 3 - inset);
    drawLine(currentGraphics, x + width - 1 - inset, y + 2 + inset, x + width - 1 - inset, y + height - 3 - inset);
    drawLine(currentGraphics, x + 2 + inset, y + height - 1 - inset, x + width - 3 - inset, y + height - 1 - inset);
    drawLine(currentGraphics, x + 1 + inset, y + height - 2 - inset, x + 1 + inset, y + height - 2 - inset);
    drawLine(currentGraphics, x + width - 2 - inset, y + height - 2 - inset, x + width - 2 - inset, y + height - 2 - inset);
  }

  public static final void drawBevelEdges(int topColor, int bottomColor)
  {
    int right = clipWidth - 2;
    int lastColumn = clipWidth - 1;
    int lastRow = clipHeight - 1;
    int cornerRow = clipHeight - 2;
    int sideEnd = clipHeight - 3;
    currentGraphics.setColor(topColor);
    drawLine(currentGraphics, 1, 0, right, 0);
    drawLine(currentGraphics, 0, 1, 0, 1);
    drawLine(currentGraphics, lastColumn, 1, lastColumn, 1);
    currentGraphics.setColor(bottomColor);
    drawLine(currentGraphics, 1, lastRow, right, lastRow);
    drawLine(currentGraphics, 0, cornerRow, 0, cornerRow);
    drawLine(currentGraphics, lastColumn, cornerRow, lastColumn, cornerRow);
    currentGraphics.setColor(10048819);
    drawLine(currentGraphics, 0, 2, 0, sideEnd);
    drawLine(currentGraphics, lastColumn, 2, lastColumn, sideEnd);
  }

  // Draws rising particles swaying around x.
  public static void drawRisingParticles(int x, int y, int time, int baseColor, int fadeColor, int radius, int range, int count,
                       int spacing)
  {
    currentGraphics.setColor(baseColor + pulseColor(fadeColor, time, 4));
    for (int n = 0; n < count; n++)
    {
      int particleTime = time + n * spacing;
      int rise = 32 * (particleTime / 20) / 100 % range;
      int px = x + scaledSin(particleTime / 5 + 90, radius);
      int py = y - rise - scaledSin(particleTime / 5, 2);
      currentGraphics.fillRect(px, py, 2, 2);
    }
  }

  // Scales each RGB channel of the colour by a factor that pulses with time.
  public static final int pulseColor(int color, int time, int period)
  {
    int red = (color & 0xff0000) >> 16;
    int green = (color & 0xff00) >> 8;
    int blue = color & 0xff;
    int factor = scaledSin(time / period % 180, 1000);
    return red * factor / 1000 << 16 | green * factor / 1000 << 8 | blue * factor / 1000;
  }

  // Draws particles spiralling from (x, y) towards (targetX, targetY).
  public static final void drawSpiralParticles(int x, int y, int targetX, int targetY, int amount, int phase, int color, int time,
                             int duration)
  {
    int count = 100 * amount / 100;
    int delay = time / 10;
    int dx = x - targetX;
    int dy = y - targetY;
    currentGraphics.setColor(color);
    for (int n = 0; n < count; n++)
    {
      int progress = min(time + n * min(delay, 83), duration);
      int radius = 2 + scaledSin(180 * progress / duration, 4);
      int shiftX = dx * progress / duration;
      int angle = progress / 3 + n * 21 + phase;
      int shiftY = dy * progress / duration;
      int sway = scaledSin(180 * progress / duration, 16 * (n % 3 - 1));
      int px = x + scaledSin(angle + 90, radius) + sway - shiftX;
      int py = y - scaledSin(angle, radius / 3) - shiftY;
      int distX = px - targetX;
      if ((distX < 0 ? -distX : distX) > 1)
      {
        int distY = py - targetY;
        if ((distY < 0 ? -distY : distY) > 1)
        {
          currentGraphics.fillRect(px, py, 2, 2);
        }
      }
    }
  }

  public static final void fillPaletteSquare(Graphics graphics, int index, int x, int y, int size, int shade)
  {
    if (index < 0 || index >= 15)
    {
      index = 1;
    }
    int color = World.palette[index] - shade;
    graphics.setColor(color == 0 ? 0 : color);
    graphics.fillRect(x, y, size, size);
  }

  public static final void drawSparkBurst(int time, int baseColor, byte fadeColor, Graphics graphics, int source, int x, int y,
                             int range, int width, int height, int image, int offsetX, int offsetY,
                             boolean sparkle)
  {
    setEffectArgs(image, source, width, height, offsetX, offsetY, 0, 0);
    if (sparkle)
    {
      drawWorldSprite(x, y, time, baseColor, fadeColor, 64, range, 64, 0);
      return;
    }
    drawOutfit(graphics, 64, x, y, range);
  }

  public static final void clearBackBuffer()
  {
    Graphics buffer;
    if ((buffer = tileBufferGraphics) != null)
    {
      buffer.setColor(World.palette[0]);
      buffer.fillRect(0, 0, 240, 272);
    }
  }

  public static final void resumeMusic()
  {
    if (isMusic(musicTrack))
    {
      playAndRemember(musicTrack);
    }
  }

  public static final void playAndRemember(int index)
  {
    playTune(index);
    if (isMusic(index))
    {
      musicTrack = index;
    }
  }

  public static final void resetVolumeTimer()
  {
    volumeChangeTime = 0;
  }

  public static final void storeVolume()
  {
    storedVolume = (byte) getVolume();
  }

  public static final void resetVolume()
  {
    storedVolume = 2;
    setVolume(storedVolume);
    setAudioEnabled(true);
  }

  public static boolean isVolumeChanged()
  {
    if (storedVolume != getVolume())
    {
      return true;
    }
    return false;
  }

  // Cycles to the next of seven levels, at most once every 200 time units.
  public static void cycleVolume()
  {
    int now;
    if ((now = appTime()) - volumeChangeTime < 200)
    {
      return;
    }
    volumeChangeTime = now;
    int level;
    setVolume(level = (getVolume() + 1) % 7);
    setAudioEnabled(level != 0);
    requestRedraw(false);
  }

  public static final int readVolume(byte[] data, int offset)
  {
    storedVolume = data[offset++];
    setVolume(storedVolume);
    setAudioEnabled(storedVolume != 0);
    return offset;
  }

  public static final int writeVolume(byte[] data, int offset)
  {
    data[offset++] = storedVolume;
    return offset;
  }

  public static final String volumeLabel()
  {
    int level;
    if ((level = getVolume()) == 0)
    {
      return new StringBuffer().append(text(3)).append(" ").append(text(2)).toString();
    }
    return new StringBuffer().append(text(3)).append(" ").append(level).toString();
  }

  public static final void setMaxEnergy(int amount, boolean notify)
  {
    int previous = maxEnergy;
    int capped = min(29700, amount);
    if (previous != 29700 && capped == 29700)
    {
      lastRegenTime = gameTime;
      if (notify)
      {
        queueMessage(77, false);
      }
    }
    if (notify)
    {
      int before = openPortalCount();
      maxEnergy = capped;
      energyPoints = maxEnergy / 300;
      energyPointsText = new StringBuffer().append(energyPoints).append("").toString();
      if (openPortalCount() > before)
      {
        queueMessage(76, false, new StringBuffer().append(maxEnergy / 300).append("").toString());
        return;
      }
    }
    else
    {
      maxEnergy = capped;
      energyPoints = maxEnergy / 300;
      energyPointsText = new StringBuffer().append(energyPoints).append("").toString();
    }
  }

  public static final void goToLevel(byte level, boolean flag)
  {
    World.b_4 = flag;
    targetLevel = level;
    handleEvent(31);
  }

  public static final boolean isPortalOpen(int index)
  {
    if (energyPoints >= PORTAL_ENERGY[index])
    {
      return true;
    }
    return false;
  }

  // Sets the given bit in mask, showing a message the first time it is set.
  public static final int setBitWithMessage(int bit, int mask, int messageId, String text, boolean onlyFirst, boolean urgent)
  {
    if (isBitSet(bit, mask))
    {
      return mask;
    }
    if (messageId != -1 && (!onlyFirst || bitCount(mask) == 0))
    {
      queueMessage(messageId, urgent, text);
    }
    return mask | 1 << bit;
  }

  public static final boolean isBitSet(int bit, int mask)
  {
    if ((mask & 1 << bit) != 0)
    {
      return true;
    }
    return false;
  }

  public static final void initNewGame()
  {
    clearLevel(false, true);
    readLevelsHeader();
    exitHintPending = true;
    player.setState((byte) 1);
    currentLevel = 0;
    targetLevel = 0;
    knownForms = 2;
    form = 1;
    foundStars = 0;
    pushHintOn = false;
    clearCollectedFlags();
    setMaxEnergy(7500, false);
    bonusSeen = false;
    C_2 = false;
    D_2 = false;
    World.b_4 = false;
    saveExists = false;
    energyLeft = 7500;
  }

  public static final void collectStar(int bit, boolean announce)
  {
    int count;
    int messageId = (count = bitCount(foundStars)) == 0 ? 72 : 73;
    String text = Integer.toString(5);
    foundStars = setBitWithMessage(bit, foundStars, messageId, text, false, false);
    pushHintOn = true;
    if (count > 0)
    {
      setMaxEnergy(maxEnergy + 1500, true);
    }
    if (announce)
    {
      reduceCrystalsLeft(5);
    }
    player.setState((byte) 1);
  }

  public static final boolean hasStar(int bit)
  {
    return isBitSet(bit, foundStars);
  }

  public static final void drawHoveringUnit(Unit entity)
  {
    int x = entity.drawX;
    int y = entity.drawY;
    if (entity.unitState == 10)
    {
      drawUnitEmerging(entity, 43, 0, x, y + (scaledSin((gameTime + entity.phase) / 10, 3) - 8), false, entity.stateTicks, 20, false);
      return;
    }
    if (currentLevel != 0 && (ringStartTime == -1 || gameTime - ringStartTime < 2000))
    {
      drawInLightRing(entity, 0, ringStartTime, x, y);
      return;
    }
    // hovering sprite with a shadow that shrinks as it rises
    int bob = scaledSin((gameTime + entity.phase) / 5, 4) - 8;
    int shadow = 16 + bob - 2;
    int shadowX = x - shadow / 2;
    int shadowY = y - 16 - shadow / 2 + 21 + 2;
    currentGraphics.setColor(3364198);
    currentGraphics.fillArc(shadowX, shadowY, shadow, shadow / 2, 0, 360);
    drawWorldSprite(x, y + bob, entity.tileX, entity.tileY, entity.terrain(), 43, 0, 26, 0);
  }

  // Draws the sprite inside a rotating ring of light; the back half of the ring goes first.
  public static final void drawInLightRing(Unit entity, int frame, int startTime, int x, int y)
  {
    int angle = gameTime / 2 % 360;
    int height = startTime == -1 ? 128 : max(0, (1500 - gameTime + startTime) * 256 / 2 / 1500);
    currentGraphics.setColor(4473924);
    currentGraphics.fillArc(x - 8, y - 4, 16, 8, 0, 360);
    currentGraphics.setColor(6710886);
    currentGraphics.fillArc(x - 5, y - 2 - 1, 10, 5, 0, 360);
    int backAngle;
    if (angle < 180)
    {
      backAngle = angle;
    }
    else
    {
      backAngle = angle + 180;
    }
    drawLightBars(x, y, backAngle, height);
    drawWorldSprite(x, y + (scaledSin((gameTime + entity.phase) / 6, 4) - 8), entity.tileX, entity.tileY, entity.terrain(), 43, frame, 26, 0);
    int frontAngle;
    if (angle > 180)
    {
      frontAngle = angle;
    }
    else
    {
      frontAngle = angle + 180;
    }
    drawLightBars(x, y, frontAngle, height);
  }

  private static final void drawLightBars(int x, int y, int angle, int height)
  {
    currentGraphics.setColor(52479);
    currentGraphics.fillRect(x + scaledSin(angle + 90, 10), y - scaledSin(angle, 5) - height, 2, height);
    angle += 10;
    currentGraphics.setColor(10092543);
    currentGraphics.fillRect(x + scaledSin(angle + 90, 10), y - scaledSin(angle, 5) - height, 2, height);
    angle += 10;
    currentGraphics.setColor(13434879);
    currentGraphics.fillRect(x + scaledSin(angle + 90, 10), y - scaledSin(angle, 5) - height, 2, height);
  }

  public static final void onExitEffectRemoved(WorldObject entity)
  {
    if (entity.kindId == 21 && !exitEffectDone && !levelOver)
    {
      if (exitHintPending)
      {
        queueMessage(82, false);
      }
      int column = entity.tileX;
      int row = entity.tileY;
      spawnSnake(column, row, 50, true);
      World.setObject(column, row, (byte) 0);
      invalidateTileColumn(column, row);
      exitEffectDone = true;
      exitHintPending = false;
    }
  }

  public static final void revealExit()
  {
    if (exitShown)
    {
      return;
    }
    playAndRemember(10);
    // the cell packs the column in the high and the row in the low 32 bits
    long cell = findObjectTile((byte) 8);
    long position = tileCenter((int) (cell >> 32), (int) cell);
    WorldObject.spawnEffect((byte) 21, position, player.height);
    cameraTargetX = (int) (position >> 32);
    cameraTargetY = (int) position;
    World.cameraMode = 2;
    exitShown = true;
    player.setState((byte) 0);
  }

  public static final void resetExitFlags()
  {
    exitEffectDone = false;
    exitShown = false;
  }

  // Looks for a matching neighbour of the given cell and removes the entity found there.
  public static final boolean cutSnakeNear(int column, int row, int type)
  {
    boolean found = false;
    int foundColumn = -1;
    int foundRow = -1;
    for (int c = column - 1; !found && c <= column + 1; c++)
    {
      for (int r = row - 1; !found && r <= row + 1; r++)
      {
        if (isSnakeCell(c, r) && tileLevel(floorTileAt(c, r), false) == type)
        {
          found = true;
          foundColumn = c;
          foundRow = r;
        }
      }
    }
    Unit entity;
    if (found && (entity = findSnakeAt(foundColumn, foundRow)) != null)
    {
      cutSnake(entity, foundColumn, foundRow, null);
      WorldObject.spawnEffect((byte) 1, tileCenter(foundColumn, foundRow), entity.height);
    }
    return found;
  }

  public static final boolean isSnake(Unit entity)
  {
    if (entity.kindId != 8 && entity.kindId != 1)
    {
      return false;
    }
    return true;
  }

  public static final void clearSnakeRecords()
  {
    snakeRecords = new int[127];
  }

  // Returns the first free slot, or Integer.MIN_VALUE when none is free.
  public static final int findFreeRecord()
  {
    for (int slot = 1; slot < 127; slot++)
    {
      if (snakeRecords[slot] == 0)
      {
        return slot;
      }
    }
    return Integer.MIN_VALUE;
  }

  public static final int countFreeRecords()
  {
    int free = 0;
    for (int slot = 1; slot < 127; slot++)
    {
      if (snakeRecords[slot] == 0)
      {
        free++;
      }
    }
    return free;
  }

  public static final void freeRecord(int slot)
  {
    snakeRecords[slot] = 0;
  }

  public static final boolean isSnakeCell(int column, int row)
  {
    byte tile;
    if ((tile = World.objectAt(column, row)) != 57 && tile != 58)
    {
      byte type = floorTileAt(column, row);
      if ((type >= 34 && type <= 36 ? 1 : 0) == 0)
      {
        return false;
      }
    }
    return true;
  }

  public static Unit spawnSnake(int x, int y, int size, boolean isPlayer) {
    int available;
    if ((available = countFreeRecords()) < size - 2) {
      return null;
    }
    Unit walker;
    (walker = new Unit(isPlayer ? (byte) 1 : (byte) 8, false)).pathLength = 0;
    walker.maxPathLength = size;
    walker.pathHead = -1;
    updateSnakeFrame(walker);
    walker.place((long) (x * 65536 + 32768 + 0) << 32 | y * 65536 + 32768 + 0 & 0xffffffffL);
    walker.setFacing(4);
    return walker;
  }

  public static Unit spawnSnakeFromPath(long[] path, int startIdx, int endIdx, int offX, int offY, int weight, boolean isPlayer) {
    int count;
    if ((count = endIdx - startIdx + 1) < 3) {
      return null;
    }
    long[] segment = new long[count];
    System.arraycopy(path, startIdx, segment, 0, count);
    int last = count - 1;
    long lastPos = segment[last];
    long firstPos = segment[0];
    int lastX = (int) (lastPos >> 32);
    int lastY = (int) lastPos;
    int firstX = (int) (firstPos >> 32);
    int firstY = (int) firstPos;
    Unit walker = new Unit(isPlayer ? (byte) 1 : (byte) 8, false);
    clearPathCell(segment, last);
    clearPathCell(segment, 0);
    World.setObject(lastX, lastY, (byte) 57);
    World.setObject(firstX, firstY, (byte) 58);
    walker.path = segment;
    walker.pathLength = count;
    walker.pathHead = last;
    walker.maxPathLength = count;
    updateSnakeFrame(walker);
    walker.place((long) (lastX * 65536 + 32768 + offX) << 32 | lastY * 65536 + 32768 + offY & 0xffffffffL);
    walker.setFacing(weight);
    return walker;
  }

  public static final void reverseSnake(Unit walker) {
    if (walker.pathLength < 3) {
      return;
    }
    long[] oldPath = walker.path;
    int count = walker.pathLength;
    int start = (walker.pathHead + 1) % count;
    int direction = segmentDirection(walker, start);
    long[] reversed = new long[count];
    int idx = start;
    for (int pos = count - 1; pos >= 0; pos--) {
      reversed[pos] = oldPath[idx];
      idx = (idx + 1) % count;
    }
    byte facing = (byte) oppositeDirection(direction);
    if (((WorldObject) walker).inWorld) {
      walker.remove();
    }
    spawnSnakeFromPath(reversed, 0, count - 1, 0, 0, facing, walker.kindId == 1);
  }

  public static final void cutSnake(Unit walker, int targetX, int targetY, Projectile entity) {
    if (entity != null) {
      long pos = tileCenter(targetX, targetY);
      moveObjectTo(entity, (int) (pos >> 32), (int) pos, true);
    }
    long[] oldPath = walker.path;
    int count;
    if ((count = walker.pathLength) <= 3) {
      destroySnake(walker, oldPath, count);
      return;
    }
    long[] rotated;
    int idx = findInPath(rotated = rotatePath(oldPath, count, walker.pathHead, count - 1), count, targetX, targetY);
    int last = count - 1;
    long offset;
    int offX = (int) ((offset = offsetInTile(walker)) >> 32);
    int offY = (int) offset;
    clearPathCell(rotated, 0);
    clearPathCell(rotated, idx);
    clearPathCell(rotated, last);
    Unit left = null;
    Unit right = null;
    if (idx == 0) {
      clearPathCell(rotated, idx + 1);
      if ((left = spawnSnakeFromPath(rotated, idx + 1, last, offX, offY, walker.facing, walker.kindId == 1)) == null) {
        destroySnake(walker, oldPath, count);
        return;
      }
      if (!((WorldObject) walker).inWorld) {
        return;
      }
    } else if (idx == last) {
      clearPathCell(rotated, idx - 1);
      if ((left = spawnSnakeFromPath(rotated, 0, idx - 1, offX, offY, walker.facing, walker.kindId == 1)) == null) {
        destroySnake(walker, oldPath, count);
        return;
      }
      if (((WorldObject) walker).inWorld) {
        walker.remove();
      }
      reverseSnake(left);
      return;
    } else {
      clearPathCell(rotated, idx + 1);
      clearPathCell(rotated, idx - 1);
      left = spawnSnakeFromPath(rotated, 0, idx - 1, offX, offY, walker.facing, walker.kindId == 1);
      right = spawnSnakeFromPath(rotated, idx + 1, last, offX, offY, walker.facing, walker.kindId == 1);
      if (left == null && right == null) {
        destroySnake(walker, oldPath, count);
        return;
      }
      if (!((WorldObject) walker).inWorld) {
        return;
      }
    }
    walker.remove();
  }

  // Rotates the path so that the element after pivot comes first
  private static long[] rotatePath(long[] path, int count, int pivot, int lastIdx) {
    long[] result;
    if (pivot == lastIdx) {
      result = path;
    } else {
      result = new long[count];
      System.arraycopy(path, pivot + 1, result, 0, lastIdx - pivot);
      System.arraycopy(path, 0, result, lastIdx - pivot, pivot + 1);
    }
    return result;
  }

  public static final void destroySnake(Unit walker, long[] path, int count) {
    long head;
    WorldObject.spawnEffect((byte) 1, tileCenter((int) ((head = path[walker.pathHead]) >> 32), (int) head), walker.height);
    for (int idx = 0; idx < count; idx++) {
      long pos;
      WorldObject.spawnEffect((byte) 1, tileCenter((int) ((pos = path[idx]) >> 32), (int) pos), walker.height);
      clearPathCell(path, idx);
    }
    if (((WorldObject) walker).inWorld) {
      walker.remove();
    }
    if (onLastLevel && findObjectOfKind(9, 1) == null) {
      killAllHostiles();
      tryRevealHidden();
    }
  }

  public static final long offsetInTile(Unit walker) {
    return (long) ((int) (walker.position >> 32) % 65536 - 32768) << 32 | (int) walker.position % 65536 - 32768 & 0xffffffffL;
  }

  public static final int findInPath(long[] path, int count, int x, int y) {
    for (int idx = 0; idx < count; idx++) {
      long pos;
      int posX = (int) ((pos = path[idx]) >> 32);
      if (pos > 0L && posX == x && (int) pos == y) {
        return idx;
      }
    }
    return -1;
  }

  public static final Unit findSnakeAt(int x, int y) {
    WorldObject block = firstObject();
    while (true) {
      WorldObject current = block;
      if (block == null) {
        return null;
      }
      Unit walker;
      if (current instanceof Unit && isSnake(walker = (Unit) current) && findInPath(walker.path, walker.pathLength, x, y) != -1) {
        return walker;
      }
      block = current.next();
    }
  }

  public static final void updateSnake(Unit walker) {
    boolean moved;
    while (!(moved = walker.step(walker.facing, false, true)) && walker.moveBudget > 4096) {
    }
    if (!((WorldObject) walker).inWorld) {
      return;
    }
    int tileX = walker.tileX;
    int tileY = walker.tileY;
    if (moved) {
      if (form != 3 && walker.pathLength == walker.maxPathLength) {
        int playerX = Main.player.tileX;
        int playerY = Main.player.tileY;
        if (tileX == playerX && (walker.facing == 2 || walker.facing == 8) || tileY == playerY && (walker.facing == 1 || walker.facing == 4)) {
          int toPlayer = dominantDirection(playerX - tileX, playerY - tileY);
          if (!walker.isBlockedToward(tileX, tileY, toPlayer)) {
            walker.setFacing(toPlayer);
            moveToTileEdge(walker, tileX, tileY, walker.facing);
          }
        }
      }
    } else {
      int firstTurn = turnLeft(walker.facing);
      int secondTurn = turnRight(walker.facing);
      boolean firstBlocked = walker.isBlockedToward(tileX, tileY, firstTurn);
      boolean secondBlocked = walker.isBlockedToward(tileX, tileY, secondTurn);
      int newDir;
      if (!firstBlocked && !secondBlocked) {
        if (walker.pathLength == walker.maxPathLength) {
          newDir = randomInt(100) < 50 ? firstTurn : secondTurn;
        } else {
          newDir = firstTurn;
        }
      } else if (!firstBlocked) {
        newDir = firstTurn;
      } else {
        if (secondBlocked) {
          reverseSnake(walker);
          return;
        }
        newDir = secondTurn;
      }
      walker.setFacing(newDir);
      moveToTileEdge(walker, tileX, tileY, walker.facing);
    }
    long current = walker.position;
    long pos = tileCenter(tileX, tileY);
    int snapX;
    long snapped;
    if (walker.facing != 1 && walker.facing != 4) {
      snapX = (int) (current >> 32);
      snapped = pos;
    } else {
      snapX = (int) (pos >> 32);
      snapped = current;
    }
    long snappedPos = snapped;
    int snapY = (int) snappedPos;
    moveObjectTo(walker, snapX, snapY, false);
    if (World.cameraMode != 0 && walker.kindId == 1 && walker.pathLength < walker.maxPathLength) {
      cameraTargetX = snapX;
      cameraTargetY = snapY;
      World.cameraMode = 2;
    } else if (World.cameraMode == 2) {
      cameraTargetX = (int) (Main.player.position >> 32);
      cameraTargetY = (int) Main.player.position;
      World.cameraMode = 3;
      Main.player.setState((byte) 1);
    }
    setSnakeFrame(walker, snapX, snapY);
  }

  public static final void updateSnakeFrame(Unit walker) {
    setSnakeFrame(walker, (int) (walker.position >> 32), (int) walker.position);
  }

  public static final void setSnakeFrame(Unit walker, int x, int y) {
    int dir;
    if ((dir = (directionDx(walker.facing) * x + directionDy(walker.facing) * y) % 65536) < 0) {
      dir += 65536;
    }
    int frame = min(2, 3 * (65536 - dir) / 65536);
    if (dir == 0 && (walker.facing == 1 || walker.facing == 8)) {
      frame = 0;
    }
    walker.headFrame = frame;
  }

  private static void moveToTileEdge(Unit walker, int tileX, int tileY, int direction) {
    moveObjectTo(walker, tileX * 65536 + 32768 + directionDx(direction) * 28672, tileY * 65536 + 32768 + directionDy(direction) * 28672, false);
  }

  public static final int segmentDirection(Unit walker, int idx) {
    int next = (idx + 1) % walker.pathLength;
    return dominantDirection(pathX(walker, next) - pathX(walker, idx), pathY(walker, next) - pathY(walker, idx));
  }

  public static final void drawSnake(Unit walker) {
    int tileX = walker.tileX;
    int tileY = walker.tileY;
    int x = tileX * 65536 + 32768 >> 12;
    int y = (tileY * 65536 + 32768 >> 12) - 16 * (walker.height >> 12);
    int frame = walker.headFrame * 4 + directionIndex(walker.facing);
    drawWorldSprite(x, y, tileX, tileY, walker.terrain(), 35, frame, 16, 0);
    if (walker.path != null) {
      int nextIdx;
      if ((nextIdx = (walker.pathHead + 1) % walker.pathLength) != walker.pathHead) {
        drawSnakeTail(walker, walker.pathLength < walker.maxPathLength, nextIdx);
        return;
      }
      int facing = oppositeDirection(walker.facing);
      int tailFrame = 8 + directionIndex(facing);
      drawWorldSprite(x + directionDx(facing) * 16, y + directionDy(facing) * 16, tileX, tileY, floorTileAt(tileX, tileY), 35, tailFrame, 16, 0);
    }
  }

  public static final void drawSnakeTail(Unit walker, boolean inPath, int pathIdx) {
    int row;
    if (!inPath) {
      switch (walker.headFrame) {
        case 0:
          return;
        case 1:
          row = 2;
          break;
        default:
          row = 1;
          break;
      }
    } else {
      row = 1;
    }
    int frameRow = row;
    int px = pathX(walker, pathIdx);
    int py = pathY(walker, pathIdx);
    int dir;
    int facing = oppositeDirection(dir = segmentDirection(walker, pathIdx));
    int sx = px * 65536 + 32768 >> 12;
    int sy = (py * 65536 + 32768 >> 12) - 16 * (walker.height >> 12);
    int drawX;
    int drawY;
    int tileX;
    int tileY;
    byte tile;
    int anchor;
    int frame;
    if (inPath) {
      int headFrame = directionIndex(dir);
      drawWorldSprite(sx, sy, px, py, floorTileAt(px, py), 35, headFrame, 16, 0);
      int tailFrame = 8 + directionIndex(facing);
      int tailX = sx + directionDx(facing) * 16;
      int tailY = sy + directionDy(facing) * 16;
      drawX = tailX;
      drawY = tailY;
      tileX = px;
      tileY = py;
      tile = floorTileAt(px, py);
      anchor = 35;
      frame = tailFrame;
    } else {
      int bodyFrame = frameRow * 4 + directionIndex(facing);
      drawX = sx;
      drawY = sy;
      tileX = px;
      tileY = py;
      tile = floorTileAt(px, py);
      anchor = 35;
      frame = bodyFrame;
    }
    drawWorldSprite(drawX, drawY, tileX, tileY, tile, anchor, frame, 16, 0);
  }

  public static boolean isTailVisible(Unit walker) {
    if (walker.path == null) {
      return false;
    }
    int idx;
    if ((idx = (walker.pathHead + 1) % walker.pathLength) == walker.pathHead) {
      return false;
    }
    int px = pathX(walker, idx);
    int py = pathY(walker, idx);
    long pos;
    long packed = pos = tileCenter(px, py);
    byte tile = floorTileAt(px, py);
    int column = 0;
    byte tileRow = tile;
    int table = 8;
    return World.isInView(packed, tables[table][tableColumns[table] * tileRow + column]);
  }

  public static final int pathX(Unit walker, int idx) {
    long pos;
    if ((pos = walker.path[idx]) < 0L) {
      return Integer.MIN_VALUE;
    }
    return (int) (pos >> 32);
  }

  public static final int pathY(Unit walker, int idx) {
    long pos;
    if ((pos = walker.path[idx]) < 0L) {
      return Integer.MIN_VALUE;
    }
    return (int) pos;
  }

  public static final void advanceSnake(Unit walker, int x, int y) {
    byte cell;
    if ((cell = World.objectAt(x, y)) == 57) {
      return;
    }
    if (walker.pathLength < walker.maxPathLength) {
      long[] oldPath = walker.path;
      int count = walker.pathLength;
      walker.pathLength = count + 1;
      walker.path = new long[walker.pathLength];
      if (oldPath != null) {
        System.arraycopy(oldPath, 0, walker.path, 0, count);
      }
      walker.path[walker.pathLength - 1] = Long.MIN_VALUE;
    }
    if (walker.pathHead != -1) {
      int prevX = pathX(walker, walker.pathHead);
      int prevY = pathY(walker, walker.pathHead);
      if (prevX == x && prevY == y) {
        return;
      }
      byte tile = floorTileAt(prevX, prevY);
      int column = 0;
      byte tileRow = tile;
      int table = 8;
      byte mark = (byte) (34 + tables[table][tableColumns[table] * tileRow + column]);
      World.setFloor(prevX, prevY, mark, false);
      byte id = (byte) findFreeRecord();
      int dir = dominantDirection(x - prevX, y - prevY);
      World.setRecord(snakeRecords, id, prevX, prevY, mark, tile, dir);
      World.setObject(prevX, prevY, (byte) -id);
      int dropIdx = (walker.pathHead + 2) % walker.pathLength;
      clearPathCell(walker.path, dropIdx);
      int tailIdx;
      if ((tailIdx = (walker.pathHead + 1) % walker.pathLength) != walker.pathHead && walker.path[tailIdx] != Long.MIN_VALUE) {
        World.setObject((int) (walker.path[tailIdx] >> 32), (int) walker.path[tailIdx], (byte) 0);
      }
    }
    walker.pathHead = (walker.pathHead + 1) % walker.pathLength;
    walker.path[walker.pathHead] = (long) x << 32 | y & 0xffffffffL;
    World.setObject(x, y, (byte) 57);
    int tailIdx;
    if ((tailIdx = (walker.pathHead + 1) % walker.pathLength) != walker.pathHead && walker.path[tailIdx] != Long.MIN_VALUE) {
      World.setObject((int) (walker.path[tailIdx] >> 32), (int) walker.path[tailIdx], (byte) 58);
    }
  }

  public static final void clearPathCell(long[] path, int idx) {
    if (path[idx] == Long.MIN_VALUE) {
      return;
    }
    long pos;
    int x = (int) ((pos = path[idx]) >> 32);
    int y = (int) pos;
    byte cell;
    if ((cell = World.objectAt(x, y)) < 0) {
      World.setFloor(x, y, (byte) World.recordFloor(snakeRecords, -cell), false);
      freeRecord(-cell);
    }
    World.setObject(x, y, (byte) 0);
  }

  public static final void readLevelsHeader() {
    readChunk("/levels", 0, false);
    int pos = 0;
    byte[] data = Main.dataBuffer;
    pos++;
    levelCount = data[0];
    byte[] data1 = Main.dataBuffer;
    pos++;
    starsNeeded = data1[1];
    byte[] data2 = Main.dataBuffer;
    pos++;
    counterCount = data2[2];
    crystalCounters = new byte[counterCount];
    for (int idx = 0; idx < counterCount; idx++) {
      crystalCounters[idx] = Main.dataBuffer[pos++];
    }
    levelCounterSlot = new byte[levelCount];
    for (int idx = 0; idx < levelCount; idx++) {
      levelCounterSlot[idx] = Main.dataBuffer[pos++];
    }
  }

  public static int getLevelCount() {
    return levelCount;
  }

  public static final byte levelHeaderByte(int idx) {
    return levelHeader[idx];
  }

  public static final int portalTarget(int idx) {
    return portalTargets[idx];
  }

  public static final boolean isBlocked(int id, int x, int y, int arg1, int arg2) {
    if (World.isBlocked(id, x, y, arg1, arg2)) {
      return true;
    }
    return false;
  }

  public static final boolean isBlockedForUnit(Unit walker, int x, int y, int fromLevel, int toLevel, int arg3) {
    if (World.isBlocked(walker, x, y, fromLevel, toLevel, arg3)) {
      return true;
    }
    byte cell;
    if ((cell = World.objectAt(x, y)) == 0) {
      return false;
    }
    if (walker.kindId == 0) {
      if (cell == 48) {
        return true;
      }
      return false;
    }
    return isSnake(walker);
  }

  public static final void markRedrawAround(int x, int y) {
    for (int row = y - 1; row <= y + 1; row++) {
      for (int col = x - 1; col <= x + 1; col++) {
        invalidateTile(col, row);
      }
    }
  }

  public static final String levelName(int index) {
    if (index == 0) {
      return text(87);
    }
    StringBuffer buffer;
    replacePlaceholder(buffer = new StringBuffer(text(88)), 0, new StringBuffer().append(index).append("").toString());
    return buffer.toString();
  }

  public final void prepareLevelLoad() {
    prepareLoading();
    levelLoadStepCount = 13;
    levelLoadStep = 0;
  }

  // Loads the current level one step per call
  public static void loadLevelStep() {
    switch (levelLoadStep) {
      case 0:
        loadAllFreeCrc();
        break;
      case 1:
        break;
      case 2:
        World.clearLevel();
        World.faceTileX = -1;
        World.faceTileY = -1;
        break;
      case 3:
        readChunk("/levels", targetLevel + 1, false);
        break;
      case 4:
        {
          levelReadPos = 0;
          if (targetLevel == 0) {
            for (int idx = 0; idx < 9; idx++) {
              portalTargets[idx] = dataBuffer[levelReadPos++];
            }
          } else {
            for (int idx = 0; idx < 5; idx++) {
              levelHeader[idx] = dataBuffer[levelReadPos++];
            }
          }
          mapWidth = dataBuffer[levelReadPos++];
          Main.mapHeight = dataBuffer[levelReadPos++];
          int width;
          int shownWidth;
          if ((width = mapWidth * 16) < 224) {
            viewX = 7 + (224 - width) / 2;
            shownWidth = width;
          } else {
            viewX = 7;
            shownWidth = 224;
          }
          viewWidth = shownWidth;
          int height;
          int shownHeight;
          if ((height = Main.mapHeight * 16) < 256) {
            viewY = 25 + (256 - height) / 2;
            shownHeight = height;
          } else {
            viewY = 25;
            shownHeight = 256;
          }
          viewHeight = shownHeight;
          viewWidthFp = viewWidth << 12;
          viewHeightFp = viewHeight << 12;
          World.cameraMinX = (viewWidth + 1 << 12) / 2;
          World.cameraMinY = (viewHeight + 1 << 12) / 2;
          World.cameraMaxX = mapWidth * 65536 - World.cameraMinX;
          if (World.cameraMinX > World.cameraMaxX) {
            World.cameraMaxX = World.cameraMinX;
          }
          World.cameraMaxY = Main.mapHeight * 65536 - World.cameraMinY;
          if (World.cameraMinY > World.cameraMaxY) {
            World.cameraMaxY = World.cameraMinY;
          }
          break;
        }
      case 5:
        levelReadPos = World.readFloor(levelReadPos);
        break;
      case 6:
        levelReadPos = World.readObjects(levelReadPos, currentLevel, targetLevel);
        break;
      case 7:
        World.scanObjects();
        onLastLevel = targetLevel == levelCount - 1;
        break;
      case 8:
        placePlayerAtStart();
        initCamera();
        if (onLastLevel) {
          int done;
          if ((done = bitCount(foundStars)) < starsNeeded) {
            int missing;
            queueMessage((missing = starsNeeded - done) == 1 ? 79 : 80, false, new StringBuffer().append(missing).append("").toString());
            player.setState((byte) 47);
          } else if (exitHintPending) {
            queueMessage(81, false);
          }
        }
        World.cameraLeadX = 0;
        World.cameraLeadY = 0;
        leadDirX = -1;
        leadDirY = -1;
        Unit.finaleStep = 0;
        currentLevel = targetLevel;
        levelTitle = levelName(currentLevel);
        break;
      case 9:
        invalidateAllTiles();
        for (int row = 0; row < Main.mapHeight; row++) {
          for (int col = 0; col < mapWidth; col++) {
            updateTileEdges(col, row);
          }
        }
        break;
      case 10:
        {
          int source = gameClock.timeMs;
          markLevelVisited();
          lostTime = -1;
          lastActionTime = source;
          lastSpawnTime = 0;
          lastBubbleTime = 0;
          lastParticleTime = 0;
          lastRegenTime = 0;
          levelOver = false;
          World.joltStartMs = -1;
          hurtTime = -1;
          facedMarker = Integer.MIN_VALUE;
          ringStartTime = -1;
          restartingLevel = false;
          restoreCollected();
          levelCleared = false;
          break;
        }
      case 11:
        {
          WorldObject block = firstObject();
          while (true) {
            WorldObject current = block;
            if (block == null) {
              levelLoadStep++;
              return;
            }
            current.onLevelLoaded();
            block = current.next();
          }
        }
      case 12:
        playAndRemember(levelTrack(targetLevel % levelCount));
        break;
      default:
        if (stateElapsed() > 2000) {
          handleEvent(30);
        }
        break;
    }
    levelLoadStep++;
  }
    public final void startLoading()
    {
        prepareLoading();
    }

    public static final void clearLevel(boolean playerStarted, boolean resetFlag)
    {
        Main.levelOver = playerStarted;
        Main.clearingWorld = resetFlag;
        removeAllObjects();
        Main.clearingWorld = false;
        for (int index = 0; index < 127; index++)
            freeRecord(index);
        clearBackBuffer();
        storeCollected();
        World.spawners = null;
        World.spawnerCount = 0;
    }



    public static void restartLevel()
    {
        clearLevel(false, true);
        restoreCheckpoint();
        restartingLevel = true;
        goToLevel(targetLevel, World.b_4);
    }



    public static final void restoreCheckpoint()
    {
        if (checkpointCollected == null)
            return;
        player.setState(checkpointPlayerState);
        currentLevel = checkpointLevel;
        targetLevel = checkpointTargetLevel;
        knownForms = checkpointForms;
        form = checkpointForm;
        foundStars = checkpointStars;
        pushHintOn = checkpointPushHint;
        collectedFlags = new byte[collectedFlagsSize];
        System.arraycopy(checkpointCollected, 0, collectedFlags, 0, collectedFlagsSize);
        crystalCounters = new byte[counterCount];
        System.arraycopy(checkpointCrystals, 0, crystalCounters, 0, counterCount);
        maxEnergy = checkpointMaxEnergy;
        energyPoints = maxEnergy / 300;
        energyPointsText = new StringBuffer().append(energyPoints).append("").toString();
        bonusSeen = checkpointBonusSeen;
        C_2 = m_5;
        D_2 = n_4;
        World.b_4 = o_4;
        saveExists = checkpointSaveExists;
        energyLeft = checkpointEnergyLeft;
    }



    public static final void saveCheckpoint()
    {
        checkpointPlayerState = player.unitState;
        checkpointLevel = currentLevel;
        checkpointTargetLevel = targetLevel;
        checkpointForms = knownForms;
        checkpointForm = form;
        checkpointStars = foundStars;
        checkpointPushHint = pushHintOn;
        checkpointCollected = new byte[collectedFlagsSize];
        System.arraycopy(collectedFlags, 0, checkpointCollected, 0, collectedFlagsSize);
        checkpointCrystals = new byte[counterCount];
        System.arraycopy(crystalCounters, 0, checkpointCrystals, 0, counterCount);
        checkpointMaxEnergy = maxEnergy;
        checkpointBonusSeen = bonusSeen;
        m_5 = C_2;
        n_4 = D_2;
        o_4 = World.b_4;
        checkpointSaveExists = saveExists;
        checkpointEnergyLeft = energyLeft;
    }



    public static final void initCamera()
    {
        World.cameraMode = 3;
        World.moveCamera(World.cameraStartX, World.cameraStartY);
        cameraTargetX = (int)(player.position >> 32);
        cameraTargetY = (int)player.position;
    }



    public static final void updateCamera()
    {
        if (World.joltStartMs != -1)
        {
            if (gameTime - World.joltStartMs > 60)
            {
                World.joltStartMs = -1;
                World.cameraX = joltBaseX;
                World.cameraY = joltBaseY;
            }
            return;
        }
        int oldCamX = World.cameraX;
        int oldCamY = World.cameraY;
        int inputDir;
        int inputDx = directionDx(inputDir = Main.inputDirection);
        int inputDy = directionDy(inputDir);
        if (World.cameraMode == 0)
        {
            if (inputDir == 0)
                return;
            updateCameraLead(inputDir);
        }
        else
            if (World.cameraMode == 1)
            {
                cameraTargetX = (int)(player.position >> 32);
                cameraTargetY = (int)player.position;
            }
        int targetX = cameraTargetX;
        int targetY = cameraTargetY - 65536;
        int camX = World.cameraX;
        int camY = World.cameraY;
        int dx = targetX - camX;
        int distX = dx < 0 ? -dx : dx;
        int dy = targetY - camY;
        int distY = dy < 0 ? -dy : dy;
        if (World.cameraMode == 0)
        {
            easeCamera(inputDx, inputDy, targetX, targetY, camX, camY);
            return;
        }
        if (distX <= 131072 && distY <= 131072)
            easeCamera(inputDx, inputDy, targetX, targetY, camX, camY);
        else
            stepCameraToward(max(32768, (distX + distY) / 16));
        if (World.cameraMode == 3)
        {
            int movedX = World.cameraX - oldCamX;
            int movedY = World.cameraY - oldCamY;
            int copyX = movedX;
            if ((copyX < 0 ? -copyX : copyX) < 4096)
            {
                int copyY = movedY;
                if ((copyY < 0 ? -copyY : copyY) < 4096)
                    World.cameraMode = 0;
            }
        }
    }



    private static final boolean easeCamera(int inputDx, int inputDy, int targetX, int targetY, int camX, int camY)
    {
        return World.moveCamera(World.cameraMode == 0 && inputDx == 0 ? camX : (camX * 90 + targetX * 10) / 100, World.cameraMode == 0 && inputDy == 0 ? camY : (camY * 90 + targetY * 10) / 100);
    }



    private static final boolean stepCameraToward(int speed)
    {
        int angle = vectorAngle(((long)(cameraTargetX - World.cameraX) << 32) | (0xffffffffL & (cameraTargetY - World.cameraY)));
        return World.moveCamera(WorldObject.offsetX(World.cameraX, angle, speed), WorldObject.offsetY(World.cameraY, angle, speed));
    }



    public static final void joltCamera()
    {
        if (World.joltStartMs == -1)
        {
            World.joltStartMs = gameTime;
            joltBaseX = World.cameraX;
            joltBaseY = World.cameraY;
            int angle = randomInt(180) + 180;
            World.moveCamera(WorldObject.offsetX(World.cameraX, angle, 40960), WorldObject.offsetY(World.cameraY, angle, 40960));
        }
    }



    public static final void updateCameraLead(int dir)
    {
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int leadDx;
        int leadDy;
        if (!player.moving)
        {
            leadDx = directionDx(dir);
            leadDy = directionDy(dir);
        }
        else
        {
            byte facing = player.facing;
            leadDx = leadDirX == -1 ? directionDx(facing) : leadDirX;
            leadDy = leadDirY == -1 ? directionDy(facing) : leadDirY;
        }
        int copyDy = leadDy;
        int fullLeadX = leadDx * 4096 * 16 * 3;
        int fullLeadY = copyDy * 4096 * 16 * 3;
        int newLeadY;
        if (player.moving)
        {
            World.cameraLeadX = fullLeadX;
            newLeadY = fullLeadY;
        }
        else
        {
            World.cameraLeadX = (50 * fullLeadX + World.cameraLeadX * 50) / 100;
            newLeadY = (50 * fullLeadY + World.cameraLeadY * 50) / 100;
        }
        World.cameraLeadY = newLeadY;
        long playerPos;
        cameraTargetX = (int)((playerPos = player.position) >> 32) + World.cameraLeadX;
        cameraTargetY = (int)playerPos + World.cameraLeadY;
    }



    public static void loadMenuStep()
    {
        if (loadStep(34752, -1, -1, false, true) && stateElapsed() > 2500)
            handleEvent(30);
    }



    public static void playMenuMusic()
    {
        playAndRemember(0);
        walkFrame = 0;
        walkFrameTime = appTime();
    }



    public static final void drawBackdrop()
    {
        pushClip(1970432225837312L, 0, 0);
        fillClip(13386769);
        drawOutfit(currentGraphics, 70, (clipWidth - 240) / 2, clipHeight - 120, 0);
        popClip();
    }



    public static void paintBlankState49()
    {
        fillArea(15728960L, 0);
    }



    public static void paintBlankState38()
    {
        fillArea(15728960L, 0);
    }



    public static void paintLostWipe()
    {
        clearScreenOnRefresh();
        drawSoftKeys();
        drawBackdrop();
        drawShrinkingStripes();
    }



    public static void paintLevelStart()
    {
        if (isFullRedraw())
        {
            clearScreenOnRefresh();
            drawSoftKeys();
            drawHud(false, false);
        }
        drawBackdrop();
        drawHudForm(form);
        int duration = stateDuration();
        int remaining = stateRemaining();
        int elapsed = stateElapsed();
        pushClip(1970432225837312L, 0, 0);
        drawCorners();
        int rise = (elapsed * 120 / 3) / duration;
        drawOutfit(currentGraphics, 13 + form, clipWidth / 2, 256 - rise, walkFrame % 4);
        popClip();
        if (remaining <= 400)
            drawOpeningBox(16, 28, 208, 83, 41, elapsed - (duration - 400), 400);
        int now;
        if ((now = appTime()) - walkFrameTime > 100)
        {
            walkFrame++;
            walkFrameTime = now;
        }
    }



    public final void paintLastLevelText()
    {
        drawFinalScene();
        if (isFullRedraw())
            drawBox(16, 28, 208, 83, 2236962, 10061960);
        drawCurrentPanel(0, 32933804931219461L);
    }



    public final void paintGameEnd()
    {
        drawFinalScene();
    }



    private static void drawFinalScene()
    {
        if (isFullRedraw())
        {
            clearScreenOnRefresh();
            drawBackdrop();
            drawHud(false, true);
            pushClip(1970432225837312L, 0, 0);
            drawCorners();
            popClip();
            drawHudForm(form);
            pushClip(1970432225837312L, 0, 0);
            drawOutfit(currentGraphics, 13 + form, clipWidth / 2, 216, 0);
            popClip();
        }
    }



    public static void paintBlankState4()
    {
        fillArea(15728960L, 0);
    }



    public static void paintStoryFirst()
    {
        if (isFullRedraw())
        {
            clearScreenOnRefresh();
            drawSoftKeys();
            drawStoryPanel(true);
            drawHeader(screenCaption());
        }
        drawBoxPicture(false, true);
    }



    public static void paintStoryWipe()
    {
        fillArea(15728960L, 0);
        drawSoftKeys();
        drawStoryPanel(true);
        drawHeader(screenCaption());
        drawPictureStripes();
    }



    public static void paintStorySecond()
    {
        clearScreenOnRefresh();
        drawSoftKeys();
        drawStoryPanel(true);
        drawHeader(screenCaption());
    }



    public static final void drawBoxPicture(boolean z, boolean refresh)
    {
        if (refresh)
            pushClip(1688879939977505L, 0, 0);
        Graphics graphics;
        int outfit;
        if (z)
        {
            graphics = Main.currentGraphics;
            outfit = 67;
        }
        else
        {
            graphics = Main.currentGraphics;
            outfit = 66;
        }
        drawOutfit(graphics, outfit, 20, 79, 0);
        if (refresh)
            popClip();
    }



    private static void drawPictureStripes()
    {
        pushClip(1688879939977505L, 0, 0);
        int duration;
        int elapsed = min(duration = stateDuration(), stateElapsed());
        int remaining;
        int stripeHeight = ((remaining = duration - elapsed) * 14) / duration;
        int clipX = currentGraphics.getClipX();
        int clipY = currentGraphics.getClipY();
        int savedWidth = currentGraphics.getClipWidth();
        int savedHeight = currentGraphics.getClipHeight();
        for (int stripe = 0; stripe < 20; stripe++)
        {
            setClip(currentGraphics, 0, stripe * 14, 228, stripeHeight);
            drawBoxPicture(false, false);
        }
        setClip(currentGraphics, clipX, clipY, savedWidth, savedHeight);
        popClip();
    }



    public static String currentMessageText()
    {
        if (firstMessage != -1)
            return textWithValue(firstMessage, firstMessageValue);
        if (secondMessage != -1)
            return textWithValue(secondMessage, secondMessageValue);
        return textWithValue(thirdMessage, thirdMessageValue);
    }



    public static final void queueMessage(int textId, boolean withSound)
    {
        queueMessage(textId, withSound, null);
    }



    public static final void queueMessage(int textId, boolean withSound, String text)
    {
        if (withSound && currentState() == 33)
            playAndRemember(15);
        if (firstMessage == -1)
        {
            firstMessage = textId;
            firstMessageValue = text;
            return;
        }
        if (secondMessage == -1)
        {
            secondMessage = textId;
            secondMessageValue = text;
            return;
        }
        thirdMessage = textId;
        thirdMessageValue = text;
    }



    public static final boolean raisePendingMessage()
    {
        if (firstMessage == -1 && secondMessage == -1 && thirdMessage == -1)
            return false;
        clearActions();
        clearKeys();
        handleEvent(29);
        return true;
    }



    public static void dismissMessage()
    {
        if (firstMessage != -1)
            firstMessage = -1;
        else
            if (secondMessage != -1)
                secondMessage = -1;
            else
                if (thirdMessage != -1)
                    thirdMessage = -1;
        clearActions();
        clearKeys();
    }



    public static void paintMessageOpening()
    {
        drawHud(true, true);
        drawEnergyBar();
        if (isFullRedraw())
        {
            drawGameView();
            drawHudForm(form);
        }
        int boxY = 28;
        if (isPlayerInUpperHalf())
            boxY = 188;
        drawOpeningBox(16, boxY, 208, 83, 41, stateElapsed(), stateDuration());
    }



    public static void paintMessage()
    {
        if (isFullRedraw())
            drawHud(true, true);
        if (isFullRedraw())
        {
            clearAroundPlayField();
            drawHud(true, true);
            drawGameView();
        }
        if (isFullRedraw())
            drawHudForm(form);
        boolean inUpperHalf;
        int offsetY = (inUpperHalf = isPlayerInUpperHalf()) ? 160 : 0;
        if (isFullRedraw())
            drawBox(16, offsetY + 28, 208, 83, 2236962, 10061960);
        drawCurrentPanel(offsetY, 32933006067302405L);
    }



    private static final String textWithValue(int textId, String text)
    {
        String template = text(textId);
        if (text == null)
            return template;
        StringBuffer buffer;
        replacePlaceholder(buffer = new StringBuffer(template), 0, text);
        return buffer.toString();
    }



    public static boolean hasPushTarget()
    {
        if (pushTarget != Long.MIN_VALUE)
            return true;
        return false;
    }



    public static void pushBlockAction()
    {
        pushTargetBlock();
    }



    public static final void pushTargetBlock()
    {
        if (pushTarget == Long.MIN_VALUE)
            return;
        byte tile;
        byte tileId = tile = floorTileAt((int)(pushTarget >> 32), (int)pushTarget);
        if ((tileId >= 12 && tileId <= 14 ? 1 : 0) != 0)
            pushBlock(player.facing);
        clearAction(8);
    }



    public static final void pushBlock(int dir)
    {
        if (pushTarget == Long.MIN_VALUE)
            return;
        playAndRemember(14);
        int targetX = (int)(pushTarget >> 32);
        int targetY = (int)pushTarget;
        int blockId = World.blockIdAt(targetX, targetY);
        World.setRecord(World.blockRecords, blockId, targetX, targetY, pushTargetLevel, World.floorUnderBlock(blockId), dir);
        if (dir == 0)
            return;
        int fromX = World.recordX(World.blockRecords, blockId);
        int fromY = World.recordY(World.blockRecords, blockId);
        byte blockTile;
        int blockLevel = tileLevel(blockTile = floorTileAt(fromX, fromY), false);
        int toX = fromX + directionDx(dir);
        int toY = fromY + directionDy(dir);
        if (isPushBlocked(fromX, fromY, toX, toY))
        {
            settleBlock(blockId, fromX, fromY);
            return;
        }
        byte toFloor = floorTileAt(toX, toY);
        byte toObject = World.objectAt(toX, toY);
        int toLevel = tileLevel(toFloor, false);
        byte toKind = toFloor;
        if ((toKind >= 6 && toKind <= 8 ? 1 : 0) == 0)
        {
            byte toFloorKind = toFloor;
            if ((toFloorKind >= 37 && toFloorKind <= 39 ? 1 : 0) != 0 || World.isHole(toObject))
                toLevel--;
        }
        else
        {
            toLevel--;
        }
        int levelDiff;
        if ((levelDiff = toLevel - blockLevel) < -1)
            blockTile += levelDiff + 1;
        if (hasSolidObject(toX, toY))
        {
            settleBlock(blockId, fromX, fromY);
            return;
        }
        if (isSnakeCell(toX, toY))
        {
            byte toFloorKind = toFloor;
            if ((toFloorKind >= 34 && toFloorKind <= 36 ? 1 : 0) != 0 && toObject < 0)
                toFloor = (byte) World.recordFloor(snakeRecords, -toObject);
            Unit snake;
            if ((snake = findSnakeAt(toX, toY)) != null)
                cutSnake(snake, toX, toY, null);
        }
        else
        {
            crushObjects(toX, toY);
            World.setObject(toX, toY, (byte) 0);
        }
        byte uncoveredFloor = World.floorUnderBlock(blockId);
        World.setFloor(fromX, fromY, uncoveredFloor, true);
        byte uncoveredKind = uncoveredFloor;
        int leftX;
        int leftY;
        byte leftObject;
        if ((uncoveredKind >= 12 && uncoveredKind <= 14 ? 1 : 0) != 0)
        {
            leftX = fromX;
            leftY = fromY;
            leftObject = (byte) -World.blockIdAt(fromX, fromY, tileLevel(uncoveredFloor, false));
        }
        else
        {
            leftX = fromX;
            leftY = fromY;
            leftObject = 0;
        }
        World.setObject(leftX, leftY, leftObject);
        invalidateTileColumn(fromX, fromY);
        displaceUnitsAt(fromX, fromY);
        World.setFloor(toX, toY, blockTile, true);
        int placeX;
        int placeY;
        byte placedObject;
        if (World.isHole(toObject))
        {
            placeX = toX;
            placeY = toY;
            placedObject = 65;
        }
        else
        {
            placeX = toX;
            placeY = toY;
            placedObject = (byte) -blockId;
        }
        World.setObject(placeX, placeY, placedObject);
        invalidateTileColumn(toX, toY);
        World.setRecord(World.blockRecords, blockId, toX, toY, tileLevel(blockTile, false), toFloor, dir);
        byte blockKind = blockTile;
        if ((blockKind >= 12 && blockKind <= 14 ? 1 : 0) != 0)
            settleBlock(blockId, toX, toY);
        if (onLastLevel && World.isHole(toObject))
            tryRevealHidden();
        updatePushTarget(player.position);
    }



    private static final boolean isPushBlocked(int fromX, int fromY, int toX, int toY)
    {
        if (!isTileOnMap(toX, toY))
            return true;
        byte fromFloor = floorTileAt(fromX, fromY);
        byte toFloor = floorTileAt(toX, toY);
        int fromLevel = tileLevel(fromFloor, false);
        int toLevel = tileLevel(toFloor, false);
        if (toFloor != 0 && toFloor != 10)
        {
            byte toObject;
            if ((toObject = World.objectAt(toX, toY)) != 0 && toObject >= 0 && toObject != 10 && toObject != 15 && toObject != 47 && toObject != 49 && toObject != 50 && toObject != 57 && toObject != 58)
                return true;
            int levelDiff;
            if ((levelDiff = toLevel - fromLevel) >= 0)
                return true;
            return false;
        }
        return true;
    }



    private static final boolean hasSolidObject(int tileX, int tileY)
    {
        WorldObject node = firstObjectAt(tileX, tileY);
        while (node != null)
        {
            WorldObject current = node;
            if (node.blocksPush())
                return true;
            node = current.nextOnTile();
        }
        return false;
    }



    private static final void crushObjects(int tileX, int tileY)
    {
        byte count = -1;
        WorldObject[] crushed = new WorldObject[10];
        WorldObject node = firstObjectAt(tileX, tileY);
        while (node != null)
        {
            WorldObject current = node;
            if (node.isCrushable())
                crushed[++count] = current;
            node = current.nextOnTile();
        }
        for (int i = 0; i <= count; i++)
            crushed[i].crush();
    }



    private static void settleBlock(int blockId, int tileX, int tileY)
    {
        World.setRecord(World.blockRecords, blockId, tileX, tileY, World.recordLevel(World.blockRecords, blockId), World.floorUnderBlock(blockId), 0);
    }



    public static final void updatePushTarget(long position)
    {
        if (!pushHintOn)
        {
            pushTargetLevel = Integer.MIN_VALUE;
            pushTarget = Long.MIN_VALUE;
            return;
        }
        int posX = (int)(position >> 32);
        int posY = (int)position;
        int tileX = toTile(posX);
        int tileY = toTile(posY);
        foundTargetX = Integer.MIN_VALUE;
        foundTargetY = Integer.MIN_VALUE;
        foundTargetLevel = Integer.MIN_VALUE;
        byte facing = player.facing;
        checkPushTarget(tileX + directionDx(facing), tileY + directionDy(facing));
        pushTarget = foundTargetY == Integer.MIN_VALUE ? Long.MIN_VALUE : ((long)foundTargetX << 32) | (0xffffffffL & foundTargetY);
        pushTargetLevel = foundTargetLevel;
        if (lastPushTarget < 0L && pushTarget > 0L || lastPushTarget > 0L && pushTarget < 0L)
            refreshCommands();
        lastPushTarget = pushTarget;
    }



    private static final boolean checkPushTarget(int tileX, int tileY)
    {
        byte tile;
        int level = tileLevel(tile = floorTileAt(tileX, tileY), false);
        byte tileKind = tile;
        if ((tileKind >= 12 && tileKind <= 14 ? 1 : 0) != 0)
        {
            int heightDiff = 4096 * (level - 1) - player.height;
            if ((heightDiff < 0 ? -heightDiff : heightDiff) >= 2048)
                return false;
            if (isPushBlocked(tileX, tileY, tileX + sign(tileX - player.tileX), tileY + sign(tileY - player.tileY)))
                return false;
            foundTargetX = tileX;
            foundTargetY = tileY;
            foundTargetLevel = level;
            return true;
        }
        return false;
    }



    public static final void drawPushMarker()
    {
        int tileX = (int)(pushTarget >> 32);
        int tileY = (int)pushTarget;
        long l = (((long)(tileX * 65536 + 32768 >> 12) << 32) | (0xffffffffL & ((tileY * 65536 + 32768 >> 12) - (tileLevel(floorTileAt(tileX, tileY), false) * 16 + 1))));
        drawRisingParticles((int)(l >> 32), (int)l, gameTime, 6724044, 10053171, 4, 32, 15, 750);
    }



    public static void chooseForm()
    {
        Unit unit;
        byte state;
        if (selectedForm == form)
        {
            unit = Main.player;
            state = 1;
        }
        else
        {
            unit = Main.player;
            state = 13;
        }
        unit.setState(state);
        World.cameraMode = 0;
        clearKeys();
        clearActions();
        refreshCommands();
    }



    public final void keepForm()
    {
        selectedForm = form;
        chooseForm();
    }



    public static void moveFormSelector()
    {
        int direction;
        int step;
        if ((direction = keypadDirection()) != 1 && direction != 8)
        {
            if (direction == 4 || direction == 2)
            {
                step = 1;
                stepFormSelection(step);
            }
        }
        else
        {
            step = -1;
            stepFormSelection(step);
        }
        clearActions();
        clearKeys();
    }



    public static void pickUpMarker()
    {
        int tileX = markerX;
        int tileY = markerY;
        int marker = facedMarker;
        byte tile;
        int level = tileLevel(tile = floorTileAt(tileX, tileY), false);
        pickupEffect = WorldObject.spawnEffect((byte)((10 + marker) - 33), tileCenter(tileX, tileY), level << 12);
        World.setObject(tileX, tileY, (byte) 0);
        invalidateTileColumn(tileX, tileY);
        World.setFloor(tileX, tileY, tile, false);
        facedMarker = Integer.MIN_VALUE;
        clearAction(8);
    }



    public static boolean hasFacedMarker()
    {
        if (facedMarker != Integer.MIN_VALUE)
            return true;
        return false;
    }



    public static void paintSelectorOpening()
    {
        drawHud(true, true);
        drawEnergyBar();
        if (isFullRedraw())
            drawGameView();
        drawHudForm(form);
        drawOpeningBox(17, 46, 206, 46, 23, stateElapsed(), stateDuration());
    }



	public static void paintFormSelector() {
		if (isFullRedraw()) {
			drawGameView();
		}
		if (isFullRedraw()) {
			drawHudForm(player != null && World.showsSelectedForm(player.unitState) ? selectedForm : (int) form);
			drawSoftKeys();
		}
		if (player != null) {
			if (player.unitState == 11) {
				drawFormSelector(appTime());
			}
		}
	}

	public static final void learnForm(WorldObject entity) {
		int index;
		index = entity.kindId - 10;
		knownForms = setBitWithMessage(index, knownForms, -1, null, false, true);
		selectedForm = index;
		player.setState((byte) 14);
		if (pickupEffect == entity) {
			pickupEffect = null;
		}
		requestRedraw(true);
	}

	public static final void drawHudForm(int value) {
		pushClip(59110939111194640L, 0, 0);
		currentGraphics.setColor(0);
		currentGraphics.fillRect(0, 0, clipWidth, clipHeight);
		int colorIndex = hurtTime != -2 && (hurtTime == -1 || player.stateTicks % 2 != 0) ? 36 + value : 40;
		drawFormIcon(currentGraphics, (clipWidth - 16) / 2, (clipHeight - 16) / 2, value, colorIndex);
		popClip();
	}

	public static final void drawFormIcon(Graphics g, int x, int y, int value, int colorIndex) {
		Graphics graphics1;
		int drawType;
		int drawX;
		int drawY;
		int drawFrame;
		if (hasOutfit(colorIndex)) {
			graphics1 = g;
			drawType = colorIndex;
			drawX = x;
			drawY = y;
			drawFrame = value;
		} else {
			// no image for this index: draw a filled circle and the fallback cell on top
			g.setColor(itemColor(value));
			g.fillArc(x - 0, y - 0, 16, 16, 0, 360);
			graphics1 = g;
			drawType = 40;
			drawX = x;
			drawY = y;
			drawFrame = 0;
		}
		drawOutfit(graphics1, drawType, drawX, drawY, drawFrame);
	}

	public static final void drawFormSelector(int value) {
		drawBox(17, 46, 206, 46, 0, 10061960);
		for (int i = 0; i < 4; i++) {
			int x;
			pushClip(x = 38 + i * 41, 49, 41, 40);
			drawSelectorSlot(value, i);
			popClip();
		}
	}

	private static final void drawSelectorSlot(int value, int index) {
		int centerX = clipWidth / 2 - 8;
		int centerY = clipHeight / 2 - 8;
		if (isBitSet(index, knownForms)) {
			if (index == selectedForm) {
				// glowing rings behind the selected entry
				int color = 17;
				int step = pulseColor(51, value - selectTime + 400, 4);
				int size = 39;
				for (int j = 0; j < size; j++) {
					size -= j;
					currentGraphics.setColor(color << 8 | color);
					currentGraphics.fillArc((clipWidth - size) / 2, (clipHeight - size) / 2, size, size, 0, 360);
					if (color + step < 255) {
						color += step;
					}
				}
			}
			drawFormIcon(currentGraphics, centerX, centerY, index, 36 + index);
			return;
		}
		drawOutfit(currentGraphics, 40, centerX, centerY, index);
	}

	private static final void stepFormSelection(int delta) {
		int start = selectedForm;
		do {
			selectedForm = (4 + selectedForm + delta) % 4;
		} while (!isBitSet(selectedForm, knownForms) && selectedForm != start);
		if (start != selectedForm) {
			selectTime = appTime();
		}
	}

	public static boolean isGameWon() {
		return gameWon;
	}

	public static final void updatePlayer(Unit unit) {
		if (retryMessagePending) {
			if (World.cameraMode == 0) {
				retryMessagePending = false;
				queueMessage(66, false);
			}
			return;
		}
		int cx = unit.tileX;
		int cy = unit.tileY;
		byte tile;
		byte tileId = tile = floorTileAt(cx, cy);
		if ((tileId >= 34 && tileId <= 36 ? 1 : 0) != 0) {
			hurtPlayer();
		}
		int dir;
		if ((dir = inputDirection) != 0) {
			int dx = directionDx(dir);
			int dy = directionDy(dir);
			int nx = cx + dx;
			int ny = cy + dy;
			byte targetTile;
			int frontLevel = tileLevel(targetTile = floorTileAt(nx, ny), false);
			if (unit.isHazardAhead(targetTile, nx, ny, dx, dy)) {
				hurtPlayer();
				return;
			}
			byte targetKind = targetTile;
			byte marker;
			if ((targetKind != 23 && targetKind != 24 ? 0 : 1) != 0 && (unit.height >> 12) + 1 == frontLevel && World.isFormMarker(marker = World.objectAt(nx, ny))) {
				facedMarker = marker;
				markerX = nx;
				markerY = ny;
				refreshCommands();
			}
			byte targetId = targetTile;
			unit.step(dir, (targetId >= 12 && targetId <= 14 ? 1 : 0) == 0
					|| frontLevel != (unit.height >> 12) + 1, true);
			updatePushTarget(player.position);
		}
		if (facedMarker != Integer.MIN_VALUE) {
			// drop the marker once no marked tile is next to the cell
			int found = 0;
			for (int x = cx - 1; x <= cx + 1 && found == 0; x++) {
				for (int y = cy - 1; y <= cy + 1 && found == 0; y++) {
					byte id;
					if (World.isFormMarker(id = World.objectAt(x, y))) {
						found = 1;
					}
				}
			}
			if (found == 0) {
				facedMarker = Integer.MIN_VALUE;
				refreshCommands();
			}
		}
		checkActionKey();
	}

	public static final void checkActionKey() {
		if (isKeyDown(42) || isActionDown(8) || isKeyDown(53)) {
			doPlayerAction();
		}
	}

	private static void doPlayerAction() {
		if (pushTarget != Long.MIN_VALUE) {
			pushTargetBlock();
		} else if (facedMarker != Integer.MIN_VALUE) {
			pickUpMarker();
		} else {
			useForm();
		}
		clearKeys();
		clearActions();
	}

	public static final void setPlayerStart(int x, int y, int dir) {
		Main.startX = x;
		Main.startY = y;
		Main.startDir = dir;
	}

	public static final void placePlayerAtStart() {
		long startPos = tileCenter(startX, startY);
		Main.player.place(startPos);
		Unit target;
		int dir;
		if (startDir == 0) {
			if (World.faceTileX == -1) {
				target = Main.player;
				dir = 4;
			} else {
				int dx = World.faceTileX - startX;
				int dy = World.faceTileY - startY;
				target = Main.player;
				dir = dominantDirection(dx, dy);
			}
		} else {
			target = Main.player;
			dir = startDir;
		}
		target.setFacing(dir);
		updatePushTarget(Main.player.position);
	}

	public static final boolean isPlayerInUpperHalf() {
		int centerY = World.cameraY >> 12;
		int playerY;
		if ((playerY = player.drawY) - 15 < centerY) {
			return true;
		}
		return false;
	}

	public static final void touchPlayer(Unit unit) {
		hurtPlayer();
		if (isSnake(unit)) {
			return;
		}
		if (unit.isLiveEnemy()) {
			unit.kill();
			WorldObject.spawnEffect(unit.kindId == 3 ? (byte) 0 : (byte) 1, unit.position, unit.height);
		}
	}

	public static final void useForm() {
		if (form == 3) {
			return;
		}
		if (pushTarget != Long.MIN_VALUE) {
			return;
		}
		int now;
		if ((now = Main.gameTime) - lastActionTime < 500) {
			return;
		}
		Unit current = Main.player;
		if (form == 0) {
			actOnFrontTile();
		} else {
			int speed = Main.player.moving
					? 32768 + Main.player.speed()
					: 32768;
			int offset = form == 1 ? 16384 : 4096;
			Projectile.fire(instance, Main.player, Main.player.position, directionAngle(current.facing),
					Main.player.facing == 4 ? offset : offset + 12288, speed, form == 2);
		}
		lastActionTime = Main.gameTime;
	}

	// acts on the tile in front of the player: climbs a step or handles what stands there
	private static void actOnFrontTile() {
		Unit player;
		long pos = (player = Main.player).position;
		byte dir = player.facing;
		int frontX = (int) (pos >> 32) + directionDx(dir) * 4096 * 16;
		int frontY = (int) pos + directionDy(dir) * 4096 * 16;
		int height = player.height;
		int cellX = toTile(frontX);
		int cellY = toTile(frontY);
		long center = (long) (cellX * 65536 + 32768) << 32 | cellY * 65536 + 32768 & 0xffffffffL;
		byte tile;
		int frontLevel = tileLevel(tile = floorTileAt(cellX, cellY), false);
		int ownLevel = tileLevel(floorTileAt(player.tileX, player.tileY), false);
		long front = (long) frontX << 32 | frontY & 0xffffffffL;
		if (frontLevel - ownLevel == 1) {
			byte tileKind = tile;
			if ((tileKind >= 25 && tileKind <= 27 ? 1 : 0) != 0) {
				World.setFloor(cellX, cellY, World.plainGround(frontLevel - 1), true);
				WorldObject.spawnEffect((byte) 8, center, tileLevel(floorTileAt(cellX, cellY), false) << 12);
				displaceUnitsAt(cellX, cellY);
				WorldObject.spawnEffect((byte) 7, front, height);
				WorldObject.spawnEffect((byte) 6, front, height);
				return;
			}
		}
		if (frontLevel == ownLevel) {
			int handled = 0;
			if (!cutSnakeNear(cellX, cellY, ownLevel)) {
				Unit other;
				if ((other = (Unit) World.findObject(cellX, cellY, 9, -1, -1, player)) == null) {
					other = (Unit) World.findObject(player.tileX, player.tileY, 9, -1, -1, player);
				}
				if (other == null) {
					other = (Unit) World.findObject(cellX + directionDx(dir), cellY + directionDy(dir), 9, -1, -1, player);
				}
				if (other != null && other.isLiveEnemy()) {
					byte otherTile;
					byte otherKind = otherTile = other.terrain();
					if ((otherKind != 10 && otherKind != 11 ? 0 : 1) != 0 || tileLevel(otherTile, false) == ownLevel) {
						other.kill();
						WorldObject.spawnEffect((byte) 7, other.position, other.height);
						WorldObject.spawnEffect((byte) 6, other.position, other.height);
						handled = 1;
					}
				}
			}
			if (handled == 0) {
				WorldObject.spawnEffect((byte) 7, front, height);
				WorldObject.spawnEffect((byte) 6, front, height);
			}
		}
	}

	public static final void setEnergyLeft(int value) {
		if (!energyFrozen && lostTime == -1) {
			int clamped;
			energyLeft = (clamped = 0 > value ? 0 : value) < maxEnergy ? clamped : maxEnergy;
		}
	}

	public static final boolean checkPlayerLost() {
		if (lostTime == -1) {
			return false;
		}
		handleEvent(28);
		return true;
	}

	public static final void addEnergyLeft(int delta) {
		setEnergyLeft(min(maxEnergy, energyLeft + delta));
	}

	public static final void hurtPlayer() {
		if (gameTime - hurtTime < 480) {
			return;
		}
		byte state;
		if ((state = player.unitState) != 1) {
			return;
		}
		int target = energyLeft - 3600;
		int clamped;
		setEnergyLeft(clamped = 0 > target ? 0 : target);
		joltCamera();
		hurtTime = gameTime;
		requestRedraw(true);
	}

	public static final void drawEnergyBar() {
		int color;
		if (hurtTime != -1) {
			color = player.stateTicks % 2 == 0 ? 12316415 : 16711680;
		} else if (pickupEffect != null && (pickupEffect.kindId == 15 || pickupEffect.kindId == 14)) {
			color = player.stateTicks % 2 == 0 ? 43690 : 16777215;
		} else {
			color = 12316415;
		}
		drawProgressBar(11260214554525705L, 4491434, 1122901, color, energyLeft, maxEnergy, energyPoints * 158 / 99);
		drawnEnergyLeft = energyLeft;
	}

	public static final void storeCollected() {
		int index = 0;
		for (int y = 0; y < mapHeight; y++) {
			for (int x = 0; x < mapWidth; x++) {
				byte id;
				if ((id = World.objectAt(x, y)) == 21 || id == 64 || World.isBonusItem(id)) {
					setCollected(index, id == 64);
					index++;
				}
			}
		}
	}

	public static final void restoreCollected() {
		int index = 0;
		for (int y = 0; y < mapHeight; y++) {
			for (int x = 0; x < mapWidth; x++) {
				byte id;
				if ((id = World.objectAt(x, y)) == 21 || World.isBonusItem(id)) {
					if (isCollected(index)) {
						World.setObject(x, y, (byte) 64);
					}
					index++;
				}
			}
		}
	}

	public static final void reduceCrystalsLeft(int amount) {
		byte slot = levelCounterSlot[currentLevel];
		crystalCounters[slot] -= amount;
		if (crystalCounters[slot] == 0) {
			queueMessage(83, false);
		}
	}

	public static final void pickUpItem(int x, int y, byte tileId) {
		if (tileId == 21 && energyPoints == 25
				&& (pickupEffect == null || pickupEffect.kindId != 14)) {
			queueMessage(67, true);
		}
		pickupEffect = WorldObject.spawnEffect(tileId == 21 ? (byte) 14 : (byte) 15,
				tileCenter(x, y), 0);
		if (tileId == 21) {
			reduceCrystalsLeft(1);
			World.setObject(x, y, (byte) 64);
		} else if (World.isBonusItem(tileId) || tileId == 65) {
			int px;
			int py;
			byte value;
			if (tileId == 65) {
				px = x;
				py = y;
				value = 0;
			} else {
				px = x;
				py = y;
				value = 64;
			}
			World.setObject(px, py, value);
			if (!bonusSeen) {
				queueMessage(78, true);
				bonusSeen = true;
			}
		}
		invalidateTileColumn(x, y);
	}

	public static final void ensureCollectedFlags() {
		if (collectedFlags != null) {
			return;
		}
		int bits;
		collectedFlagsSize = (bits = getLevelCount()) * 8;
		collectedFlags = new byte[collectedFlagsSize];
	}

	public static final void clearCollectedFlags() {
		ensureCollectedFlags();
		for (int i = 0; i < collectedFlagsSize; i++) {
			collectedFlags[i] = 0;
		}
	}

	public static final int readCollectedFlags(byte[] buffer, int offset) {
		ensureCollectedFlags();
		System.arraycopy(buffer, offset, collectedFlags, 0, collectedFlagsSize);
		int end;
		return end = offset + collectedFlagsSize;
	}

	public static final int writeCollectedFlags(byte[] buffer, int offset) {
		ensureCollectedFlags();
		System.arraycopy(collectedFlags, 0, buffer, offset, collectedFlagsSize);
		int end;
		return end = offset + collectedFlagsSize;
	}

	public static final int readCrystalCounts(byte[] buffer, int offset) {
		crystalCounters = new byte[counterCount];
		System.arraycopy(buffer, offset, crystalCounters, 0, counterCount);
		int end;
		return end = offset + counterCount;
	}

	public static final int writeCrystalCounts(byte[] buffer, int offset) {
		System.arraycopy(crystalCounters, 0, buffer, offset, counterCount);
		int end;
		return end = offset + counterCount;
	}

	// each slot owns 8 bytes of flag bits
	private static final boolean isCollected(int index) {
		int byteIndex = currentLevel * 8 + index / 8;
		int mask = 1 << index % 8;
		if ((collectedFlags[byteIndex] & mask) != 0) {
			return true;
		}
		return false;
	}

	private static final void setCollected(int index, boolean on) {
		int byteIndex = currentLevel * 8 + index / 8;
		int mask = 1 << index % 8;
		byte[] bits;
		int target;
		int value;
		if (on) {
			bits = Main.collectedFlags;
			target = byteIndex;
			value = bits[target] | mask;
		} else {
			bits = Main.collectedFlags;
			target = byteIndex;
			value = bits[target] & ~mask;
		}
		bits[target] = (byte) value;
	}

	public static final void tryRevealHidden() {
		if (levelCleared) {
			return;
		}
		WorldObject first = firstObject();
		while (true) {
			WorldObject current = first;
			if (first == null) {
				break;
			}
			if (current.typeId == 9 && ((Unit) current).isLiveEnemy()) {
				return;
			}
			first = current.next();
		}
		player.setState((byte) 0);
		World.cameraMode = 2;
		long found;
		if ((found = findObjectTile((byte) 9)) != Long.MIN_VALUE) {
			playAndRemember(12);
			revealHiddenAt((int) (found >> 32), (int) found);
		}
	}

	public static final boolean revealHiddenAt(int x, int y) {
		if (x >= 0 && x < mapWidth && y >= 0 && y < mapHeight) {
			byte id;
			if ((id = World.objectAt(x, y)) != 9) {
				return false;
			} else {
				World.setObject(x, y, (byte) 0);
				int px = x * 65536 + 32768;
				int py = y * 65536 + 32768;
				cameraTargetX = px;
				cameraTargetY = py;
				byte tile = floorTileAt(x, y);
				invalidateTileColumn(x, y);
				int zero = 0;
				byte t = tile;
				int terrainTable = 8;
				int value;
				World.setFloor(x, y,
						(value = tables[terrainTable][tableColumns[terrainTable] * t + zero]) == 2 ? (byte) 4 : (byte) 1,
						true);
				int height = value - 1 << 12;
				long center = (long) px << 32 | (long) py & 4294967295L;
				WorldObject.spawnEffect((byte) 9, center, height);
				WorldObject.spawnEffect((byte) 7, center, height);
				WorldObject.spawnEffect((byte) 6, center, height);
				markRedrawAround(x, y);
				displaceUnitsAt(x, y);
				return true;
			}
		}
		return false;
	}

	public static final void revealNextOrFinish() {
		WorldObject first = findObjectOfKind(10, 9);
		long found = findObjectTile((byte) 9);
		if (first == null && found == Long.MIN_VALUE) {
			stopAudio();
			playAndRemember(8);
			levelCleared = true;
			queueMessage(75, false);
			World.cameraMode = 3;
			cameraTargetX = (int) (player.position >> 32);
			cameraTargetY = (int) player.position;
			player.setState((byte) 1);
			return;
		}
		if (found != Long.MIN_VALUE) {
			revealHiddenAt((int) (found >> 32), (int) found);
		}
	}

	public static final void markLevelVisited() {
		visitedLevels |= 1 << currentLevel;
	}

	public final void prepareSave() {
		prepareLoading();
		saveStepCount = 6;
		saveStepIndex = 0;
	}

	public final void saveCheckpointStep() {
		if (saveStepIndex == 0) {
			restoreCheckpoint();
			storeVolume();
			saveStepIndex++;
			return;
		}
		saveGameStep();
	}

	// saves the game one step per call
	public final void saveGameStep() {
		try {
			switch (saveStepIndex) {
			case 0:
				saveExists = true;
				saveCheckpoint();
				break;
			case 1:
				saveStartTime = appTime();
				saveOffset = 0;
				saveOffset = writeVolume(dataBuffer, saveOffset);
				dataBuffer[saveOffset++] = (byte) (C_2 ? 1 : 0);
				dataBuffer[saveOffset++] = (byte) (D_2 ? 1 : 0);
				dataBuffer[saveOffset++] = (byte) (World.b_4 ? 1 : 0);
				dataBuffer[saveOffset++] = (byte) (saveExists ? 1 : 0);
				dataBuffer[saveOffset++] = player.unitState;
				dataBuffer[saveOffset++] = currentLevel;
				dataBuffer[saveOffset++] = targetLevel;
				saveOffset = writeIntLE(dataBuffer, saveOffset, knownForms);
				dataBuffer[saveOffset++] = form;
				saveOffset = writeIntLE(dataBuffer, saveOffset, foundStars);
				dataBuffer[saveOffset++] = (byte) (pushHintOn ? 1 : 0);
				saveOffset = writeCollectedFlags(dataBuffer, saveOffset);
				saveOffset = writeCrystalCounts(dataBuffer, saveOffset);
				saveOffset = writeIntLE(dataBuffer, saveOffset, maxEnergy);
				dataBuffer[saveOffset++] = (byte) (bonusSeen ? 1 : 0);
				saveOffset = writeIntLE(dataBuffer, saveOffset, energyLeft);
				break;
			case 2:
				saveStore = RecordStore.openRecordStore("savegame", true);
				break;
			case 3:
				if (saveStore.getNumRecords() == 0) {
					saveStore.addRecord(dataBuffer, 0, saveOffset);
				} else {
					saveStore.setRecord(1, dataBuffer, 0, saveOffset);
				}
				break;
			case 4:
				saveStore.closeRecordStore();
				break;
			case 5:
				// keep the saving screen up for at least two seconds
				long now;
				long elapsed;
				if ((elapsed = (now = appTime()) - saveStartTime) < 2000L) {
					long wait = 2000L - elapsed;
					try {
						Thread.sleep(wait);
					} catch (InterruptedException ignored) {
					}
				}
				break;
			default:
				saveStore = null;
				handleEvent(30);
				break;
			}
			saveStepIndex++;
			return;
		} catch (Exception ex) {
			handleEvent(30);
			return;
		}
	}

	public static final void applyDefaults() {
		initNewGame();
		resetVolume();
	}

	// reads a little-endian int
	public static final int readIntLE(byte[] buffer, int offset) {
		return buffer[offset] & 0xff | buffer[offset + 1] << 8
				& 0xff00 | buffer[offset + 2] << 16 & 0xff0000 | buffer[(offset + 3)]
						<< 24 & -16777216;
	}

  public static void startSession() {
    gameClock = new Clock(getAppClock());
    floorTiles = new byte[999];
    objectSlots = new WorldObject[16 * 8];
    tileBuffer = null;
    tileBufferGraphics = null;
    bufferTileX = 0;
    bufferTileY = 0;
    bufferDirty = false;
    allTilesDirty = true;
    dirtyTiles = new boolean[255];
    firstMessage = -1;
    secondMessage = -1;
    thirdMessage = -1;
    n_5 = -1;
    o_5 = -1;
    resetVolumeTimer();
    tickCount = 0L;
    portalTargets = new byte[9];
    levelHeader = new byte[5];
    levelCount = -1;
    counterCount = -1;
    starsNeeded = -1;
    World.objectLayer = new byte[999];

    portalLabels = new String[10];
    for (int i = 0; i < 10; i++) {
        if (PORTAL_ENERGY[i] != -1)
        portalLabels[i] = "" + PORTAL_ENERGY[i];
    }
    scatterPattern = new boolean[8][8];
    scatterPattern[7][0] = true;
    scatterPattern[1][1] = true;
    scatterPattern[4][1] = true;
    scatterPattern[6][2] = true;
    scatterPattern[3][3] = true;
    scatterPattern[0][4] = true;
    scatterPattern[6][5] = true;
    scatterPattern[2][7] = true;
    scatterPattern[5][7] = true;

    topLeftPieces = "\2\1\2\1\2\1\2\1\0\3\0\3\0\3\0\3";
    topRightPieces = "\32\31\30\33\32\31\30\33\32\31\30\33\32\31\30\33";
    bottomLeftPieces = "\12\12\12\12\11\11\11\11\10\10\10\10\13\13\13\13";
    bottomRightPieces = "\22\22\20\20\21\21\23\23\22\22\20\20\21\21\23\23";

    tileEdges = new byte[999 * 4];
    clearSnakeRecords();

    Projectile.liveProjectiles = 0;
    Unit.liveMonsters = Unit.liveSnakes = 0;

    readLevelsHeader();
  }

  public static void setFastSpeed() {
    framePeriod = 10;
  }

  public static void setNormalSpeed() {
    framePeriod = 60;
  }

  public static boolean hasSavedGame() {
    return saveExists;
  }

  public static void createPlayer() {
    exitHintPending = true;
    player = new Unit((byte)0, false);
    gameFinished = false;
    gameWon = false;
    gameSuspended = false;
    retryMessagePending = false;
    restartingLevel = false;
  }

  public final void prepareNewGame() {
    if (isGameSuspended())
      discardGame();
    initNewGame();
  }

  public final void startPlay() {
    gameWon = false;
    gameSuspended = false;
    w_2 = false;
    resetExitFlags();
    selectedForm = Integer.MIN_VALUE;
    pickupEffect = null;
    setNormalSpeed();
    gameClock.start();
    clearActions();
    clearKeys();
  }

  public static boolean assetsReady() {
    return !assetsPending;
  }

  public static void pauseGameClock() {
    gameClock.pause();
  }

  public final void resumeSuspended() {
    resumeGameClock();
    resumeMusic();
    gameSuspended = false;
  }

  public static void resumeGameClock() {
    gameClock.start();
    if (w_2)
      handleEvent(27);
  }

  public static void discardGame() {
    gameClock.reset();
    clearLevel(false, true);
  }

  public static void endLevel() {
    gameClock.reset();
    clearLevel(true, false);
  }

  public static void updateCameraAction() {
    updateCamera();
  }

  public static void updateGame() {
    if (raisePendingMessage())
      return; 
    if (assetsPending && loadAllStep()) {
      crcTable = null;
      assetsPending = false;
      requestRedraw(true);
      refreshCommands();
    } 
    gameClock.tick();
    gameTime = gameClock.timeMs;
    updateObjects();
    if (player != null && player.unitState == 1)
      updatePlayer(player); 
    if (levelOver)
      return; 
    if (checkPlayerLost())
      return; 
    if (World.spawners != null && form != 3 && Unit.liveMonsters < 7 && Unit.liveSnakes < 3 && gameTime - lastSpawnTime > 5000) {
      spawnMonsters();
      lastSpawnTime = gameTime;
    }
    if (World.spawners != null && gameTime - lastBubbleTime > 200) {
      int k = randomInt(World.spawnerCount);
      int tileX = (int)(World.spawners[k] >> 32);
      int tileY = (int)World.spawners[k];
      byte tile = floorTileAt(tileX, tileY);
      if (tile >= 37 && tile <= 39) {
        int level = tileLevel(tile, false);
        WorldObject.spawnEffect((byte)17, tileCenter(tileX, tileY), level << 12);
      } 
      lastBubbleTime = gameTime;
    } 
    // ambient particles around the view
    if (gameTime - lastParticleTime > 50 && WorldObject.liveEffects < 35) {
      int tileX = toTile(World.cameraX) + randomInt(14) - 7;
      int tileY = toTile(World.cameraY) + randomInt(16) - 8;
      byte tile = floorTileAt(tileX, tileY);
      int level = tileLevel(tile, false);
      long pos = WorldObject.offsetPos(tileCenter(tileX, tileY), randomInt(360), 16384);
      if (tile >= 37 && tile <= 39) {
        WorldObject.spawnEffect((byte)17, pos, level << 12);
      } else if (tile >= 6 && tile <= 8) {
        if (randomInt(2) == 0)
          WorldObject.spawnEffect((byte)18, pos, level << 12); 
      } else if (onLastLevel) {
        WorldObject.spawnEffect((byte)19, pos, level << 12);
      } 
      lastParticleTime = gameTime;
    } 
    inputDirection = keypadDirection();
    updateCamera();
    if (hurtTime != -1 && gameTime - hurtTime > 1500) {
      hurtTime = -1;
      requestRedraw(true);
    }
    if (maxEnergy == 29700 && gameTime - lastRegenTime > 400) {
      addEnergyLeft(300);
      lastRegenTime = gameTime;
    }
    tickCount++;
  }

  public static void updateWorldOnly() {
    hurtTime = -2;
    gameClock.tick();
    gameTime = gameClock.timeMs;
    updateObjects();
    World.cameraMode = 1;
    updateCamera();
  }

  public static boolean canRestartLevel() {
    boolean atHubStart = (!retryMessagePending && currentLevel == 0 && targetLevel == 0 && !isPortalOpen(1));
    if (!restartingLevel && !atHubStart && !retryMessagePending)
      return true; 
    return false;
  }

  public static boolean q_6() {
    return false;
  }

  public static boolean r_5() {
    return false;
  }

  public static void retryFromHub() {
    restoreCheckpoint();
    lostTime = -1;
    setEnergyLeft(maxEnergy / 2);
    currentLevel = 0;
    targetLevel = 0;
    retryMessagePending = true;
    player.setState((byte)1);
  }

	public final void finishGame() {
		endLevel();
		gameFinished = true;
		gameWon = true;
		stopAudio();
	}

  public static boolean isGameSuspended() {
    return gameSuspended;
  }

	public final boolean canContinue() {
		return hasSavedGame() || isGameSuspended();
	}

	public final boolean isSuspendedOrWon() {
		return isGameSuspended() || isGameWon();
	}

	public static final int openPortalCount() {
    int k = 0;
    for (int i = 0; i < counterCount; i++) {
        int m = PORTAL_ENERGY[i];
        if (m != -1 && energyPoints >= m) {
        k++;
        }
    }
    return k;
  }

  public static final void spawnMonsters() {
    for (int i = 0; i < World.spawnerCount; i++) {
      if (randomInt(100) < ((Unit.liveSnakes == 0) ? 50 : 25)) {
        int spawnX = (int)(World.spawners[i] >> 32);
        int spawnY = (int)World.spawners[i];
        long center = tileCenter(spawnX, spawnY);
        if (World.isInView(center, 0)) {
          Unit nearUnit = null;
          int nearX = spawnX - 1;
          while (nearX <= spawnX + 1 && nearUnit == null) {
            int nearY = spawnY - 1;
            while (nearY <= spawnY + 1 && nearUnit == null) {
              nearUnit = (Unit)World.findObject(nearX, nearY, 9, -1, -1, null);
              nearY++;
            } 
            nearX++;
          } 
          if (nearUnit == null) {
            byte holeId = World.objectAt(spawnX, spawnY);
            if (holeId == 47 && !isSnakeCell(spawnX, spawnY + 1)) {
              byte belowTile = floorTileAt(spawnX, spawnY + 1);
              if (belowTile < 12 || belowTile > 14)
                spawnSnake(spawnX, spawnY + 1, 4, false); 
            }
            if (holeId == 15) {
              Unit.spawnMonster((byte)3, spawnX, spawnY, true);
            } else if (holeId == 10) {
              Unit.spawnMonster((byte)2, spawnX, spawnY, true);
            } 
          } 
        } 
      } 
    } 
  }

  public static final void killAllHostiles() {
    int count = 0;
    Unit[] hostiles = new Unit[20];
    WorldObject node = firstObject();
    while (node != null) {
      if (node.typeId == 9) {
        Unit unit = (Unit)node;
        if (unit.isLiveEnemy()) {
          hostiles[count] = unit;
          count++;
        } 
      } 
      node = node.next();
    } 
    for (int o = 0; o < 20; o++) {
      if (hostiles[o] != null) {
        Unit unit = hostiles[o];
        if (isSnake(unit)) {
          destroySnake(unit, unit.path, unit.pathLength);
        } else {
          unit.kill();
        } 
      } 
    } 
  }

  public static int countExtraToLoad() {
    return 0;
  }

  public static boolean loadNextExtra() {
    return true;
  }

  public static void resetProgress() {
    loadProgress[0] = 0;
    loadProgress[1] = 1;
    E_2 = false;
  }

	public final void prepareLoading() {
		loadBaseAssets();
		resetProgress();
	}

  public final void loadAllAction() {
    loadAllAssets();
  }

  public static void awaitAssets38() {
    if (loadStep(523775, -1, -1, false, true)) {
      crcTable = null;
      handleEvent(30);
    } 
  }

  public static void awaitAssets36() {
    int loadFlags = 523775;
    if (loadStep(523775, -1, -1, false, true)) {
      crcTable = null;
      handleEvent(30);
    } 
  }

  public static void awaitAssets43() {
    int loadFlags = 523775;
    if (loadStep(loadFlags, -1, -1, false, true)) {
      crcTable = null;
      handleEvent(30);
    } 
  }

  public static final void loadAllFreeCrc() {
    int loadFlags = 523775;
    while (!loadStep(loadFlags, -1, -1, false, true));
    crcTable = null;
  }

  public static boolean loadAllStep() {
    int loadFlags = 523775;
    return loadStep(loadFlags, -1, -1, false, true);
  }

  public static void loadAllAssets() {
    int num = 523775;
    while (!loadStep(num, -1, -1, false, true));
  }

  public static void loadBaseAssets() {
    int code = currentLoadSet() | 0x8000 | 0x80 | 0x10000 | 0x40;
    while (!loadStep(code, -1, -1, false, true));
  }

  public static void fireTimeoutEvent() {
    int elapsed = stateElapsed();
    if (elapsed >= 0)
      handleEvent(24); 
  }

  public static void drawFormMarker(Graphics graphics, int px, int py, int sx, int sy) {
    byte objectId = World.objectAt(px, py);
    if (World.isFormMarker(objectId))
      drawFormIcon(graphics, sx, sy, objectId - 33, objectId - 33 + 36); 
  }

  public static final void drawTerrain(Graphics graphics, byte cType, int px, int py, int sx, int sy, int layer) {
    if (cType == 14 && layer == 0) {
      cType = World.floorUnderBlock(World.blockIdAt(px, py));
    } else if (cType >= 34 && cType <= 36) {
      byte objectId = World.objectAt(px, py);
      if (objectId < 0)
        cType = (byte)World.recordFloor(snakeRecords, -objectId); 
    } 
    switch (cType) {
      case 2:
        if (layer == 0) {
          drawTerrain(graphics, (byte)1, px, py, sx, sy, layer);
          drawOutfit(graphics, 44, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 9:
        if (layer == 2) {
          drawTerrain(graphics, (byte)5, px, py, sx, sy, layer);
          drawOutfit(graphics, 46, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 15:
        if (layer == 0) {
          drawTerrain(graphics, (byte)1, px, py, sx, sy, layer);
          drawOutfit(graphics, 45, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 16:
        if (layer == 2) {
          drawTerrain(graphics, (byte)5, px, py, sx, sy, layer);
          drawOutfit(graphics, 47, sx + 8, sy + 8, px * py);
          return;
        }
        break;
      case 17:
        if (layer == 0) {
          drawTerrain(graphics, (byte)1, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 0);
          return;
        }
        break;
      case 20:
        if (layer == 0) {
          drawTerrain(graphics, (byte)1, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 1);
          return;
        }
        break;
      case 31:
        if (layer == 0) {
          drawTerrain(graphics, (byte)1, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 2);
          return;
        }
        break;
      case 18:
        if (layer == 1) {
          drawTerrain(graphics, (byte)4, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 0);
          return;
        }
        break;
      case 21:
        if (layer == 1) {
          drawTerrain(graphics, (byte)4, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 1);
          return;
        }
        break;
      case 32:
        if (layer == 1) {
          drawTerrain(graphics, (byte)4, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 2);
          return;
        }
        break;
      case 19:
        if (layer == 2) {
          drawTerrain(graphics, (byte)5, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 0);
          return;
        }
        break;
      case 22:
        if (layer == 2) {
          drawTerrain(graphics, (byte)5, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 1);
          return;
        }
        break;
      case 33:
        if (layer == 2) {
          drawTerrain(graphics, (byte)5, px, py, sx, sy, layer);
          drawOutfit(graphics, 53, sx + 8, sy + 8, 2);
          return;
        }
        break;
    } 
    switch (cType) {
      case 0:
        if (layer == 0 && floorTileAt(px, py - 1) == 0) {
          fillPaletteSquare(graphics, 0, sx, sy, 16, 0);
          return;
        }
        break;
      case 1:
        if (layer == 0) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 18);
          return;
        }
        break;
      case 3:
        if (layer == 0) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 19);
          return;
        }
        break;
      case 4:
        if (layer == 1) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 20);
          return;
        }
        break;
      case 5:
        if (layer == 2) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 21);
          return;
        }
        break;
      case 6:
      case 7:
      case 8:
        if (World.objectAt(px, py) == 15)
          return; 
        if (py + 1 >= mapHeight) {
          if (layer == cType - 6) {
            byte above = floorTileAt(px, py - 1);
            drawEdgedTile(graphics, px, py, sx, sy, cType, (above >= 6 && above <= 8) ? 25 : 24);
          } else {
            fillPaletteSquare(graphics, 5, sx, sy, 16, 1118481);
          } 
        } else if (layer == cType - 6 && tileLevel(floorTileAt(px, py + 1), false) >= tileLevel(cType, false)) {
          byte above = floorTileAt(px, py - 1);
          drawEdgedTile(graphics, px, py, sx, sy, cType, (above >= 6 && above <= 8) ? 25 : 24);
        } else {
          drawFlowingTile(graphics, cType, sx, sy, layer, 4);
        } 
        return;
      case 12:
      case 28:
        if (layer == 0) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 23);
          return;
        }
        break;
      case 13:
      case 29:
        if (layer == 1) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 23);
          return;
        }
        break;
      case 14:
      case 30:
        if (layer == 2) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 23);
          return;
        }
        break;
      case 25:
        if (layer == 0) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 22);
          return;
        }
        break;
      case 26:
        if (layer == 1) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 22);
          return;
        }
        break;
      case 27:
        if (layer == 2) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 22);
          return;
        }
        break;
      case 37:
      case 38:
      case 39:
        if (World.objectAt(px, py) == 10)
          return; 
        if (layer == cType - 37 && tileLevel(floorTileAt(px, py + 1), false) >= tileLevel(cType, false)) {
          drawEdgedTile(graphics, px, py, sx, sy, cType, 26);
        } else {
          drawFlowingTile(graphics, cType, sx, sy, layer, 1);
        } 
        return;
    } 
    int spriteId = -1;
    if (layer == 0) {
      if (cType == 4) {
        byte below = floorTileAt(px, py + 1);
        if (!onLastLevel && ((below >= 6 && below <= 8) || (below >= 37 && below <= 39)))
          spriteId = 0;
      }
    } else if (layer == 1 && 
      cType == 5 && 
      scatterPattern[px % 8][py % 8]) {
      spriteId = 9;
    } 
    if (spriteId == -1)
      spriteId = tables[8][(3 + layer) + tableColumns[8] * cType]; 
    if (spriteId == -1) {
      fillPaletteSquare(graphics, tables[8][2 + tableColumns[8] * cType], sx, sy, 16, 0);
    } else {
      drawOutfit(graphics, 17, sx, sy, spriteId);
    } 
  }

  // scrolls the tile pattern vertically with the frame counter
  private static final void drawFlowingTile(Graphics graphics, byte spriteId, int px, int py, int f, int speed) {
    int patId = tables[8][(3 + f) + tableColumns[8] * spriteId];
    int prevCX = graphics.getClipX();
    int prevCY = graphics.getClipY();
    int prevCW = graphics.getClipWidth();
    int prevCH = graphics.getClipHeight();
    setClip(graphics, px, py, 16, 16);
    int scrollY = (int)(tickCount * speed % 16L);
    drawOutfit(graphics, 17, px, py + scrollY - 16, patId);
    drawOutfit(graphics, 17, px, py + scrollY, patId);
    setClip(graphics, prevCX, prevCY, prevCW, prevCH);
    markTileAnimated();
  }

  private static final void drawPortal(Graphics graphics, byte spriteId, int px, int py) {
    boolean numbered = World.isNumberedPortal(spriteId);
    int id;
    if ((id = levelCounterSlot[currentLevel]) == -1)
      id = spriteId - 38; 
    boolean open = (spriteId == 37 || (numbered && isPortalOpen(id)));
    int color = 2258841 + pulseColor(2236979, gameTime, open ? 1 : 5);
    if (open) {
      if (spriteId == 37 || id == 6 || crystalCounters[id] != 0) {
        graphics.setColor(color);
        graphics.fillRect(px, py, 16, 16);
      } else {
        graphics.setColor(7824998);
        graphics.fillRect(px, py, 16, 16);
        return;
      } 
    } else {
      graphics.setColor(2258841);
      graphics.fillRect(px, py, 16, 16);
      graphics.setColor(color);
      graphics.drawRect(px + 1, py + 1, 13, 14);
      if (numbered) {
        String label = portalLabels[spriteId - 38];
        if (label != null) {
          int font = fontIndex((byte)1);
          int labelX = px + (16 - textWidth(font, (Object)label)) / 2;
          int y = py + (16 - lineHeight(font)) / 2;
          drawText(font, graphics, label, labelX, y, 20);
        } 
      } 
    } 
    markTileAnimated();
  }

    // Draws one 16x16 tile made of four 8x8 quarters taken from tileEdges.
    private static final void drawEdgedTile(Graphics graphics, int col, int row, int x, int y, byte tileType, int overlaySprite) {
        int frame = tables[8][tableColumns[8] * tileType + 2];
        int offset = (col + row * mapWidth) * 4;
        byte topLeft = tileEdges[offset];
        byte topRight = tileEdges[offset + 1];
        byte bottomLeft = tileEdges[offset + 2];
        byte bottomRight = tileEdges[offset + 3];
        if (topLeft == -1 && topRight == -1 && bottomLeft == -1 && bottomRight == -1) {
            fillPaletteSquare(graphics, frame, x, y, 16, 0);
            return;
        }
        int animated = hasOutfit(overlaySprite) ? outfitCellCount(overlaySprite) : 0;
        int shadow = tileType >= 37 && tileType <= 39 ? 2228224 : 2236962;
        drawEdgeQuarter(graphics, x, y, overlaySprite, frame, shadow, animated, topLeft);
        drawEdgeQuarter(graphics, x + 8, y, overlaySprite, frame, shadow, animated, topRight);
        drawEdgeQuarter(graphics, x, y + 8, overlaySprite, frame, shadow, animated, bottomLeft);
        drawEdgeQuarter(graphics, x + 8, y + 8, overlaySprite, frame, shadow, animated, bottomRight);
    }

    private static final void drawEdgeQuarter(Graphics graphics, int x, int y, int sprite, int frame, int shadow, int animated, int quarter) {
        if (quarter == -1) {
            fillPaletteSquare(graphics, frame, x, y, 8, 0);
            return;
        }
        if (animated == 0) {
            fillPaletteSquare(graphics, frame, x, y, 8, quarter % 8 < 4 ? shadow : 0);
            return;
        }
        drawOutfit(graphics, sprite, x, y, quarter);
    }

    // Coloured 8x8 marker labelled with the last digit of the value; -1 draws a grey blank marker.
    private static final void drawIdTag(Graphics graphics, int x, int y, int value) {
        int color;
        if (value == -1) {
            color = 13421772;
        } else {
            switch (value / 10) {
                case 0:
                    color = 13369344;
                    break;
                case 1:
                    color = 52224;
                    break;
                case 2:
                    color = 204;
                    break;
                case 3:
                    color = 13421568;
                    break;
                case 4:
                    color = 52428;
                    break;
                case 5:
                    color = 13369548;
                    break;
                case 6:
                    color = 13421568;
                    break;
                default:
                    color = 5592405;
                    break;
            }
        }
        graphics.setColor(color);
        graphics.fillRect(x, y, 8, 8);
        if (value != -1) {
            drawText(1, graphics, value % 10 + "", x, y - 3, 20);
        }
    }

    public static final void drawTileObject(Graphics graphics, int col, int row, int x, int y) {
        byte object = World.objectAt(col, row);
        if (object == 0) {
            return;
        }
        if (World.hasShadow(object)) {
            drawOutfit(graphics, 50, x + 8 + 1, y + 16 - 3, 0);
            drawOutfit(graphics, 49, x + 8, y + 8 - 1, 0);
            return;
        }
        if (World.isPortal(object)) {
            drawPortal(graphics, object, x, y);
            return;
        }
        if (World.isDirectional(object) || object == 22) {
            drawOutfit(graphics, 27, x + 8, y + 8, directionIndex(World.directionAt(col, row)));
            return;
        }
        if (object == 21) {
            drawOutfit(graphics, 48, x + 8, y + 8 - 1, 3);
            return;
        }
        if (object == 7) {
            graphics.setColor(6732765 + pulseColor(10044416, gameTime, 1));
            graphics.fillRect(x, y, 16, 16);
            drawOutfit(graphics, 54, x, y, 0);
        } else if (World.isHole(object)) {
            if (object != 15) {
                if (object == 10) {
                    drawOutfit(graphics, 58, x, y, 0);
                    return;
                }
                drawOutfit(graphics, 57, x, y, 0);
                return;
            }
            drawOutfit(graphics, 56, x, y, (int) (tickCount / 2L % 4L));
            drawGlint(graphics, x + 8, y + 8, -4, -4, 8, 8, 1, 5, 16777215, 11206655);
        } else {
            if (!World.showObjectIds) {
                return;
            }
            graphics.setColor(52224);
            graphics.fillArc(x, y, 16, 16, 0, 360);
            drawIdTag(graphics, x, y, object);
        }
        markTileAnimated();
    }

    public static final void updateTileEdges(int col, int row) {
        byte tile = floorTileAt(col, row);
        switch (tile) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 15:
            case 16:
            case 17:
            case 19:
            case 20:
            case 22:
            case 31:
            case 33:
                computeTileEdges(col, row, tile, false, true);
                return;
            case 4:
            case 18:
            case 21:
            case 32:
                computeTileEdges(col, row, tile, true, false);
                return;
            case 5:
                computeTileEdges(col, row, tile, true, false);
                return;
            case 6:
            case 7:
            case 8:
            case 12:
            case 13:
            case 14:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                computeTileEdges(col, row, tile, true, true);
                return;
            case 37:
            case 38:
            case 39: {
                byte above = floorTileAt(col, row - 1);
                computeTileEdges(col, row, tile, true, true);
                if ((above >= 6 && above <= 8) || (above >= 37 && above <= 39)) {
                    if (tileLevel(above, false) > tileLevel(tile, false)) {
                        setTopEdgeFrames(col, row);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    private static final void computeTileEdges(int col, int row, byte tile, boolean rounded, boolean forceCorners) {
        if (isGroundLevel0(tile) || isGroundLevel1(tile)
                || tile == 5 || tile == 9 || tile == 16 || tile == 19 || tile == 22 || tile == 33) {
            forceCorners = scatterPattern[col % 8][row % 8];
        }
        int level = tileLevel(tile, true);
        // Bit mask of the neighbours (up, right, down, left) that are not higher than this tile.
        int mask = 0;
        if (tileLevel(floorTileAt(col, row - 1), true) <= level) {
            mask = 1;
        }
        if (tileLevel(floorTileAt(col + 1, row), true) <= level) {
            mask |= 2;
        }
        if (tileLevel(floorTileAt(col, row + 1), true) <= level) {
            mask |= 4;
        }
        if (tileLevel(floorTileAt(col - 1, row), true) <= level) {
            mask |= 8;
        }
        computeEdgeQuarter(col, row, tile, rounded, forceCorners, mask, topLeftPieces, 9, 0);
        computeEdgeQuarter(col, row, tile, rounded, forceCorners, mask, topRightPieces, 3, 1);
        computeEdgeQuarter(col, row, tile, rounded, forceCorners, mask, bottomLeftPieces, 12, 2);
        computeEdgeQuarter(col, row, tile, rounded, forceCorners, mask, bottomRightPieces, 6, 3);
    }

    private static final void setTopEdgeFrames(int col, int row) {
        int offset = (col + row * mapWidth) * 4;
        tileEdges[offset] = 3;
        tileEdges[offset + 1] = 27;
    }

    private static final void computeEdgeQuarter(int col, int row, byte tile, boolean rounded, boolean forceCorners, int mask, String table, int direction, int quarter) {
        int dx = directionDx(direction);
        int dy = directionDy(direction);
        char entry = table.charAt(mask);
        int offset = (col + row * mapWidth) * 4 + quarter;
        byte value;
        if ((entry & 7) == 3 && tileLevel(floorTileAt(col + dx, row + dy), true) <= tileLevel(tile, true)) {
            if (dx < 0) {
                dx = 0;
            }
            if (dy < 0) {
                dy = 0;
            }
            if (!rounded) {
                value = -1;
            } else {
                int corner = cornerFrame(direction);
                if (!forceCorners && (joinedNeighbours(col, row, tile) & direction) == direction) {
                    value = -1;
                } else {
                    value = (byte) corner;
                }
            }
        } else {
            value = (byte) entry;
        }
        tileEdges[offset] = value;
        if (tile >= 6 && tile <= 8) {
            int limit = tileLevel(tile, true) + 1;
            if (tileLevel(floorTileAt(col + dx, row + dy), true) > limit || tileLevel(floorTileAt(col, row + dy), true) > limit
                    || tileLevel(floorTileAt(col + dx, row), true) > limit) {
                tileEdges[offset] += 32;
            }
        }
    }

    // Corner piece for a diagonal direction mask.
    private static final int cornerFrame(int direction) {
        switch (direction) {
            case 3:
                return 5;
            case 6:
                return 7;
            case 9:
                return 4;
            case 12:
                return 6;
            default:
                return 0;
        }
    }

    private static final int joinedNeighbours(int col, int row, byte tile) {
        int mask = 0;
        if (sameTileFamily(tile, floorTileAt(col, row - 1))) {
            mask = 1;
        }
        if (sameTileFamily(tile, floorTileAt(col + 1, row))) {
            mask |= 2;
        }
        if (sameTileFamily(tile, floorTileAt(col, row + 1))) {
            mask |= 4;
        }
        if (sameTileFamily(tile, floorTileAt(col - 1, row))) {
            mask |= 8;
        }
        return mask;
    }

    // Whether two tiles belong to the same family and join seamlessly.
    private static final boolean sameTileFamily(byte first, byte second) {
        if (first == second || (isGroundLevel0(first) && isGroundLevel0(second)) || (isGroundLevel1(first) && isGroundLevel1(second))) {
            return true;
        }
        return (first == 5 || first == 9 || first == 16 || first == 19 || first == 22 || first == 33)
                && (second == 5 || second == 9 || second == 16 || second == 19 || second == 22 || second == 33);
    }

    public static final void drawMapCell(Graphics graphics, int col, int row, int x, int y) {
        byte twoBelow = floorTileAt(col, row + 2);
        if (tileLevel(twoBelow, false) == 2) {
            drawTileLayer(graphics, twoBelow, col, row + 2, x, y, 2);
            return;
        }
        byte below = floorTileAt(col, row + 1);
        if (tileLevel(below, false) >= 1) {
            drawTileLayer(graphics, below, col, row + 1, x, y, 1);
            return;
        }
        drawTileLayer(graphics, floorTileAt(col, row), col, row, x, y, 0);
    }

    public static final void drawTileLayer(Graphics graphics, byte tile, int col, int row, int x, int y, int layer) {
        drawTerrain(graphics, tile, col, row, x, y, layer);
        if (tile == 23 && layer == 1) {
            drawFormMarker(graphics, col, row, x, y);
        } else if (tile == 24 && layer == 2) {
            drawFormMarker(graphics, col, row, x, y);
        } else {
            if (tile >= 34 && tile <= 36 && layer == tile - 34) {
                byte object = World.objectAt(col, row);
                if (object < 0) {
                    drawOutfit(graphics, 35, x + 8, y + 8, directionIndex(World.recordDir(snakeRecords, -object)));
                }
            }
            if ((tile == 1 && layer == 0 || tile == 4 && layer == 1 || tile == 5 && layer == 2) && scatterPattern[row % 8][col % 8]) {
                graphics.setColor(World.palette[7 + layer]);
                drawLine(graphics, x + 1, y, x + 1, y + 4);
                drawLine(graphics, x, y + 2, x + 2, y + 2);
                int sparkX = x + col % 12;
                int sparkY = y + row % 12;
                drawLine(graphics, sparkX, sparkY, sparkX + 3, sparkY);
                drawLine(graphics, sparkX + 1, sparkY + 1, sparkX + 1, sparkY + 1);
                int otherX = x + row % 12;
                int otherY = y + col % 12;
                drawLine(graphics, otherX, otherY, otherX + 3, otherY);
                drawLine(graphics, otherX + 1, otherY + 1, otherX + 1, otherY + 1);
            }
        }
        if (tileLevel(tile, false) == layer) {
            drawTileObject(graphics, col, row, x, y);
        }
    }

    public static final void setEffectArgs(int offsetX, int offsetY, int width, int height, int phase, int segments, int color, int glowColor) {
        Main.effectArg0 = offsetX;
        Main.effectArg1 = offsetY;
        Main.effectArg2 = width;
        Main.effectArg3 = height;
        Main.effectArg4 = phase;
        Main.effectArg5 = segments;
        Main.effectArg6 = color;
        Main.effectArg7 = glowColor;
    }

    public static void drawCodeSprite(Graphics graphics, int kind, int x, int y, int size, int frame) {
        switch (kind) {
            case 11:
                graphics.setColor(8947848);
                graphics.fillArc(x, y, 8, 5, 0, 360);
                return;
            case 12:
                drawPlayer(player, 13 + form, frame);
                return;
            case 16: {
                graphics.setColor(5588036);
                int shadowHeight = size / 3;
                graphics.fillArc(x - 8, y - shadowHeight / 2, size, shadowHeight, 0, 360);
                return;
            }
            case 59: {
                byte tile = player.terrain();
                if (tile >= 37 && tile <= 39) {
                    drawLavaSparks(x, y, effectArg0, effectArg1, frame);
                }
                return;
            }
            case 60:
                drawGlint(graphics, x, y, effectArg0, effectArg1, effectArg2, effectArg3, effectArg4, effectArg5, effectArg6, effectArg7);
                return;
            case 61:
                drawOrb(x, y, frame, false);
                return;
            case 62:
                drawBlueOrb(x, y);
                return;
            case 63:
                drawRing(x, y);
                return;
            case 64:
                drawSparkBurst(graphics, x, y, frame);
                return;
            case 65:
                drawActionSparks(effectActor);
                return;
            default:
                return;
        }
    }

    public static final void drawGameView() {
        if (tileBufferGraphics == null) {
            createTileBuffer();
            clearBackBuffer();
            invalidateAllTiles();
        }
        if (isFullRedraw()) {
            pushClip(1970432225837312L, 0, 0);
            // Fill the borders around the centred play area.
            int marginX = (224 - viewWidth) / 2;
            int marginY = (256 - viewHeight) / 2;
            currentGraphics.setColor(World.palette[0]);
            currentGraphics.fillRect(0, 0, marginX, clipHeight);
            currentGraphics.fillRect(viewWidth + marginX, 0, marginX, clipHeight);
            currentGraphics.fillRect(0, 0, clipWidth, marginY);
            currentGraphics.fillRect(0, clipHeight - marginY, clipWidth, marginY);
            popClip();
        }
        drawTileBuffer(viewX, viewY, viewWidth, viewHeight);
        pushClip(viewX, viewY, viewWidth, viewHeight);
        int cameraX = (World.cameraX >> 12) - viewWidth / 2;
        int cameraY = (World.cameraY >> 12) - viewHeight / 2;
        currentGraphics.translate(-cameraX, -cameraY);
        for (WorldObject actor = firstObject(); actor != null; actor = actor.next()) {
            if (actor.drawnInLoop) {
                actor.draw();
            }
        }
        if (pushTarget != Long.MIN_VALUE) {
            drawPushMarker();
        }
        if (facedMarker != Integer.MIN_VALUE) {
            drawMarkerSparks();
        }
        currentGraphics.translate(cameraX, cameraY);
        drawCorners();
        popClip();
    }

    // Marks the four screen corner pixels.
    public static final void drawCorners() {
        Graphics screen = Main.currentGraphics;
        int right = clipWidth - 1;
        int bottom = clipHeight - 1;
        screen.setColor(0);
        drawLine(screen, 0, 0, 0, 0);
        drawLine(screen, right, 0, right, 0);
        screen.setColor(4469555);
        drawLine(screen, 0, bottom, 0, bottom);
        drawLine(screen, right, bottom, right, bottom);
    }

    public static final void drawEffect(WorldObject actor) {
        byte type = actor.typeId;
        byte kind = actor.kindId;
        int x = actor.drawX;
        int y = actor.drawY;
        int start = actor.startTime;
        int duration = tables[type][tableColumns[type] * kind];
        int elapsed = gameTime - start;
        int effect = -1;
        if (kind == 0) {
            drawBurstEffect(actor, 5, x, y, duration, elapsed, 30, 43, true);
            return;
        }
        if (kind == 1) {
            drawBurstEffect(actor, 4, x, y, duration, elapsed, 30, 43, true);
            return;
        }
        if (kind == 2) {
            int sprite = 5;
            if (form == 2) {
                sprite = 4;
            } else if (form == 0) {
                sprite = 6;
            }
            drawBurstEffect(actor, sprite, x, y, duration, elapsed, 40, 43, false);
            return;
        }
        if (kind == 4 || kind == 5 || kind == 6) {
            drawBurstEffect(actor, kind, x, y, duration, elapsed, 30, 43, true);
            return;
        }
        if (kind == 7) {
            effect = 65;
            Main.effectActor = actor;
        } else if (kind == 8 || kind == 9) {
            if (actor.frame < 2) {
                drawWorldSprite(actor, kind == 8 ? 41 : 42, actor.frame, 16, 0);
            }
            actor.updateFrame(0);
            return;
        } else if (kind == 16) {
            setEffectArgs(-8, -10, 16, 5, 8, 5, 16777215, 11206655);
            effect = 60;
        } else if (kind == 20) {
            drawLavaSparks(x, y, 0, 500, (gameTime + actor.phase) % 500);
            return;
        } else if (kind == 18) {
            setEffectArgs(-4, -4, 8, 4, scaledSin(180 * elapsed / duration, 8), 5, 16777215, 11206655);
            effect = 60;
        } else if (kind == 19) {
            drawSpiralParticles(x, y - 80, x, y, 1, start, 0, min(duration, duration - elapsed), duration);
            return;
        } else if (kind == 17) {
            drawLavaSparks(x, y, start, duration, elapsed);
            return;
        } else if (kind == 21) {
            for (int index = 0; index < 8; index++) {
                drawBurstEffect(actor, 4, x, y, duration, duration - elapsed, 20, actor.phase + index * 100, false);
            }
            return;
        }
        if (effect != -1 && hasOutfit(effect)) {
            drawWorldSprite(actor, effect, elapsed, outfitWidth(effect), outfitDy(effect));
        }
    }

    public static final void drawUnit(Unit unit) {
        byte kind = unit.kindId;
        if (kind == 0) {
            drawWorldSprite((WorldObject) unit, 12, unit.spriteFrame(16, 4, directionIndex(unit.facing)), 22, 5);
            return;
        }
        if (isSnake(unit)) {
            drawSnake(unit);
            return;
        }
        if (kind == 2) {
            if (unit.unitState == 41) {
                drawWorldSprite((WorldObject) unit, 30, 0, 16, 1);
                return;
            }
            if (unit.unitState == 42) {
                drawWorldSprite((WorldObject) unit, 31, unit.stateTicks, 16, 1);
                return;
            }
            drawWorldSprite((WorldObject) unit, 29, unit.frame, 32, 11);
            unit.cycleFrame();
            return;
        }
        if (kind == 3) {
            if (unit.unitState == 41) {
                drawWorldSprite((WorldObject) unit, 33, 0, 16, 3);
                return;
            }
            if (unit.unitState == 42) {
                drawWorldSprite((WorldObject) unit, 34, unit.stateTicks, 16, 3);
                return;
            }
            drawWorldSprite((WorldObject) unit, 32, unit.frame, 24, 5);
            unit.cycleFrame();
            return;
        }
        if (unit.isHovering()) {
            drawHoveringUnit(unit);
            return;
        }
        if (kind == 7) {
            drawPortalArch(unit);
            unit.cycleFrame();
            return;
        }
        if (kind == 6) {
            drawBobbing((WorldObject) unit);
        }
    }

    // Draws a bobbing actor above its shadow.
    public static final void drawBobbing(WorldObject actor) {
        Graphics screen = Main.currentGraphics;
        int bob = scaledSin((gameTime + actor.phase) / 3, 5);
        int x = actor.drawX;
        int y = actor.drawY;
        screen.setColor(World.palette[7] - 1118481);
        screen.fillArc(x - 7 - bob / 2 + 1, y, 14 + bob - 3, 4 + bob / 2, 0, 360);
        drawWorldSprite(x, y + bob - 8, actor.tileX, actor.tileY, actor.terrain(), 28, 0, 14, 0);
    }

    public static final void drawBlueProjectile(Projectile item) {
        Main.effectActor = item;
        setEffectArgs(item.startTime, item.angle, (int) item.position - 16 * (tileLevel(item.terrain(), false) << 12) >> 12, 0, 0, 0, 0, 0);
        drawWorldSprite(item, 62, 0, outfitWidth(62), 0);
    }

    public static final void drawRedProjectile(Projectile item) {
        setEffectArgs(item.startTime, item.angle, (int) item.position - 16 * (tileLevel(item.terrain(), false) << 12) >> 12, 0, 0, 0, 0, 0);
        drawWorldSprite(item, 61, gameTime - item.startTime + 250, outfitWidth(61), 0);
    }

    public static final void drawPortalArch(Unit unit) {
        int tileX = unit.tileX;
        int tileY = unit.tileY;
        byte tile;
        int tileIndex = (tile = World.objectAt(tileX, tileY)) - 38;
        if (World.isNumberedPortal(tile) && !isPortalOpen(tileIndex)) {
            return;
        }
        Unit neighbour;
        if ((neighbour = (Unit) World.findObject(tileX - 1, tileY, 9, -1, -1, unit)) == null) {
            neighbour = (Unit) World.findObject(tileX + 1, tileY, 9, -1, -1, unit);
        }
        if (neighbour == null) {
            neighbour = (Unit) World.findObject(tileX, tileY, 9, -1, -1, unit);
        }
        int x = unit.drawX;
        int y = unit.drawY - 4;
        drawWorldSprite(x, y - 8 + 1, tileX, tileY, unit.terrain(), 51, gameTime / 100, 14, 0);
        if (neighbour != null) {
            neighbour.draw();
        }
        drawWorldSprite(x, y + 4, tileX, tileY, unit.terrain(), 52, gameTime / 100, 14, 0);
    }

    public static final void drawPlayer(Unit unit, int sprite, int frame) {
        int x = unit.drawX;
        int y = unit.drawY;
        if (assetsPending) {
            drawUnitEmerging(unit, form == 3 ? 16 : -1, 0, x, y, true, gameTime % 10000, 10000, false);
            return;
        }
        byte kind;
        byte current = kind = unit.terrain();
        int frozen;
        if ((frozen = current >= 6 && current <= 8 ? 1 : 0) != 0 && form != 3) {
            int column = 1;
            byte row = kind;
            int table = 8;
            int depth = 31 * tables[table][tableColumns[table] * row + column] / 100;
            drawWorldSpriteClipped(currentGraphics, unit, x, y - depth, sprite, frame, 22, 5, x - 11, y - 31 + depth, 22, 31);
            currentGraphics.setColor(6728447);
            int inset = 0;
            int surfaceSway = scaledSin(gameTime / (unit.moving ? 2 : 5), 3);
            drawLine(currentGraphics, x + surfaceSway - 0 - 11 + 2, y + depth, x + surfaceSway + 0 + 11 - 2, y + depth);
            currentGraphics.setColor(5609983);
            int lowerSway = scaledSin(gameTime / 13, 2);
            drawLine(currentGraphics, x + lowerSway - 11 + 2, y + 2 + depth, x + lowerSway + 11 - 2, y + 2 + depth);
            currentGraphics.setColor(10079487);
            int highlightSway = scaledSin(gameTime / 8, 2);
            drawLine(currentGraphics, x + highlightSway - 11 + 6, y + depth, x + highlightSway + 11 - 4, y + depth);
            drawLine(currentGraphics, x + highlightSway - 11 + 6, y + 2 + depth, x + highlightSway + 11 - 4, y + 2 + depth);
        } else if (Unit.isPlayerDying(unit)) {
            drawUnitEmerging(unit, sprite, frame, x, y, World.b_4(unit.unitState), unit.stateTicks, 20, true);
        } else if (World.showsSelectedForm(unit.unitState)) {
            drawUnitInRing(unit, sprite, frame, x, y);
        } else if (gameTime - lastActionTime < 70) {
            int clipX = currentGraphics.getClipX();
            int clipY = currentGraphics.getClipY();
            int clipWidth = currentGraphics.getClipWidth();
            int clipHeight = currentGraphics.getClipHeight();
            int width = outfitWidth(sprite);
            int height = outfitHeight(sprite);
            // lower half first, then the upper part shifted for the blink
            clipRect(currentGraphics, x - width / 2, y + outfitDy(sprite) - height / 2, width, height / 2);
            drawOutfit(currentGraphics, sprite, x, y, frame);
            setClip(currentGraphics, clipX, clipY, clipWidth, clipHeight);
            if (player.facing != 1 && player.facing != 4) {
                clipRect(currentGraphics, x - width / 2, y + outfitDy(sprite) - height, width, height * 9 / 16);
                frame++;
                y++;
                x += directionDx(player.facing);
            } else {
                clipRect(currentGraphics, x - width / 2, y + outfitDy(sprite) - height, width, height * 11 / 16);
                frame += 3;
            }
            drawOutfit(currentGraphics, sprite, x, y, frame);
            setClip(currentGraphics, clipX, clipY, clipWidth, clipHeight);
        } else {
            drawOutfit(currentGraphics, sprite, x, y, frame);
        }
        if (pickupEffect != null && pickupEffect.kindId == 15) {
            drawOutfit(currentGraphics, 0, x, y, gameTime);
        }
        if (frozen != 0 && unit.moving && form != 3) {
            drawGlint(currentGraphics, x, y, -8, -5, 16, 4, scaledSin(180 * (gameTime % 1000) / 1000, 8), 5, 16777215, 11206655);
        }
    }

    public static final void drawWorldSprite(WorldObject obj, int sprite, int frame, int width, int margin) {
        drawWorldSprite(obj.drawX, obj.drawY, obj.tileX, obj.tileY, obj.terrain(), sprite, frame, width, margin);
    }

    public static final void drawWorldSprite(int x, int y, int tileX, int tileY, byte kind, int sprite, int frame, int width, int margin) {
        int cellX = tileX * 16;
        int level = tileLevel(kind, false);
        int cellY = (tileY - level) * 16;
        int side = x % 16 < 8 ? -1 : 1;
        int heightHere;
        if ((heightHere = tileLevel(floorTileAt(tileX, tileY + 1), false) - level) <= level && level == 0) {
            heightHere = tileLevel(floorTileAt(tileX, tileY + 2), false) - level - 1;
        }
        int offsetHere = 0;
        int subY = y % 16;
        if (isCoveredInFront(tileX, tileY, kind, level, subY, margin)) {
            if (level == 0 && heightHere == -1) {
                heightHere++;
            }
        } else {
            offsetHere = 16;
        }
        int heightSide;
        if ((heightSide = tileLevel(floorTileAt(tileX + side, tileY + 1), false) - level) <= level && level == 0) {
            heightSide = tileLevel(floorTileAt(tileX + side, tileY + 2), false) - level - 1;
        }
        int drawX;
        int drawY;
        int drawSprite;
        int drawFrame;
        int areaX;
        int areaY;
        int areaWidth;
        int areaHeight;
        int areaExtra;
        if (heightHere == heightSide) {
            drawX = x;
            drawY = y;
            drawSprite = sprite;
            drawFrame = frame;
            areaX = x - 16;
            areaY = cellY - 320;
            areaWidth = 32;
            areaHeight = (21 - heightHere) * 16;
            areaExtra = offsetHere;
        } else {
            int offsetSide = 0;
            if (isCoveredInFront(tileX + side, tileY, kind, level, subY, margin)) {
                if (level == 0 && heightSide == -1) {
                    heightSide++;
                }
            } else {
                offsetSide = 16;
            }
            drawSpriteClipped(x, y, sprite, frame, cellX, cellY - 320, 16, (21 - heightHere) * 16 + offsetHere);
            drawX = x;
            drawY = y;
            drawSprite = sprite;
            drawFrame = frame;
            areaX = cellX + side * 16;
            areaY = cellY - 320;
            areaWidth = 16;
            areaHeight = (21 - heightSide) * 16;
            areaExtra = offsetSide;
        }
        drawSpriteClipped(drawX, drawY, drawSprite, drawFrame, areaX, areaY, areaWidth, areaHeight + areaExtra);
        if (sprite != -1 && width > 16) {
            int heightOther;
            if ((heightOther = tileLevel(floorTileAt(tileX - side, tileY + 1), false) - level) <= level && level == 0) {
                heightOther = tileLevel(floorTileAt(tileX - side, tileY + 2), false) - level - 1;
            }
            int offsetOther = 0;
            if (isCoveredInFront(tileX - side, tileY, kind, level, subY, margin)) {
                if (level == 0 && heightOther == -1) {
                    heightOther++;
                }
            } else {
                offsetOther = 16;
            }
            drawSpriteClipped(x, y, sprite, frame, cellX - side * 16, cellY - 320, 16, (21 - heightOther) * 16 + offsetOther);
        }
    }

    private static final boolean isCoveredInFront(int tileX, int tileY, byte kind, int level, int subY, int margin) {
        byte current = kind;
        int raised = current != 10 && current != 11 ? 0 : 1;
        if (level > 1 && raised == 0) {
            return false;
        }
        int below1;
        if ((below1 = tileLevel(floorTileAt(tileX, tileY + 1), false)) <= level && (below1 != level || raised == 0)) {
            int below2;
            int adjusted2;
            if ((adjusted2 = (below2 = tileLevel(floorTileAt(tileX, tileY + 2), false)) - 1) <= level && (adjusted2 != level || raised == 0)) {
                int below3;
                int adjusted3;
                if ((adjusted3 = (below3 = tileLevel(floorTileAt(tileX, tileY + 3), false)) - 2) <= level && (adjusted3 != level || raised == 0)) {
                    if (subY > 16 - margin) {
                        if (below1 > 1) {
                            return false;
                        }
                        if (below2 > below1) {
                            return true;
                        }
                        if (below3 - 1 > below1) {
                            return true;
                        }
                        int below4;
                        if ((below4 = tileLevel(floorTileAt(tileX, tileY + 4), false)) - 2 > below1) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    public static final void drawWorldSpriteClipped(Graphics graphics, WorldObject obj, int x, int y, int sprite, int frame, int width, int margin, int areaX, int areaY,
            int areaWidth, int areaHeight) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        clipRect(currentGraphics, areaX, areaY, areaWidth, areaHeight);
        drawWorldSprite(x, y, obj.tileX, obj.tileY, obj.terrain(), sprite, frame, width, margin);
        setClip(currentGraphics, clipX, clipY, clipWidth, clipHeight);
    }

    public static final void drawSpriteClipped(int x, int y, int sprite, int frame, int areaX, int areaY, int areaWidth, int areaHeight) {
        int clipX = currentGraphics.getClipX();
        int clipY = currentGraphics.getClipY();
        int clipWidth = currentGraphics.getClipWidth();
        int clipHeight = currentGraphics.getClipHeight();
        clipRect(currentGraphics, areaX, areaY, areaWidth, areaHeight);
        if (sprite != -1) {
            drawOutfit(currentGraphics, sprite, x, y, frame);
        }
        setClip(currentGraphics, clipX, clipY, clipWidth, clipHeight);
    }

    public static boolean isPanelRead() {
        TextPanel current;
        if ((current = screenPanel()) instanceof PicturePanel) {
            if (!TextPanel.isEndReached() && current.needsPaging()) {
                return false;
            }
            return true;
        }
        if (current.needsPaging() && TextPanel.isEndReached()) {
            return true;
        }
        return false;
    }

    public static boolean hasMorePages() {
        TextPanel current;
        if ((current = screenPanel()).needsPaging() && !TextPanel.isEndReached()) {
            return true;
        }
        return false;
    }

    public static String goalText() {
        return fillPlaceholder(text(84), new StringBuffer().append(starsNeeded).append("").toString());
    }

    public static String helpPageText() {
        int index;
        String text = text(index = 50 + helpTopic);
        if (index == 50) {
            return fillPlaceholder(text, new StringBuffer().append(starsNeeded).append("").toString());
        }
        return text;
    }

    public static String aboutText() {
        return fillPlaceholder(text(55), "1.2.0");
    }

    public static String exitGameText() {
        String text;
        if ((text = text(14)) == null) {
            return "";
        }
        return text;
    }

    public static String quitToMenuText() {
        String text;
        if ((text = text(15)) == null) {
            return "";
        }
        return text;
    }

    public static String newGameText() {
        if (saveExists) {
            String text;
            if ((text = text(16)) == null) {
                return "";
            }
            return text;
        }
        return "";
    }

    public static String restartLevelText() {
        String text;
        if ((text = text(17)) == null) {
            return "";
        }
        return text;
    }

    public static String saveGameText() {
        return text(18);
    }

    public static String lastLevelText() {
        return text(86);
    }

    public final TextPanel newSlot1Panel() {
        return newScrollPanel();
    }

    public final TextPanel newMessagePanel() {
        return newPicturePanel();
    }

    public final TextPanel newHelpPanel() {
        return newScrollPanel();
    }

    public final TextPanel newQuestionPanel() {
        return newPicturePanel();
    }

    private static final String fillPlaceholder(String text, String value) {
        StringBuffer buffer;
        replacePlaceholder(buffer = new StringBuffer(text), 0, value);
        return buffer.toString();
    }

    public static int helpTopicCount() {
        return 5;
    }

    public static String helpTopicTitle(int index) {
        return text(20 + index);
    }

    public static void paintHelpList() {
        drawMenuScreen(screenCaption(), true);
    }

    public static void paintState23() {
        drawSoftKeys();
    }

    public final void paintHelpPage() {
        drawTextPage(helpTopic);
    }

    public final void paintAbout() {
        drawTextPage(5);
    }

    private final void drawTextPage(int index) {
        if (isFullRedraw()) {
            clearScreenOnRefresh();
            drawSoftKeys();
        }
        drawPanelBackground(1, true);
        pushClip(2533317754617885L, 0, 0);
        fillGradient(0);
        popClip();
        drawPanelFrame(true, true);
        pushClip(2533317754617885L, 0, 0);
        pushClip(7036943149694994L, 0, 0);
        drawTextInClip(fontIndex((byte) 0), helpTopicTitle(index), 3);
        popClip();
        currentGraphics.setColor(5588036);
        drawLine(currentGraphics, 0, clipHeight - 1, clipWidth - 1, clipHeight - 1);
        popClip();
        drawCurrentPanel(0, 32933804931219461L);
    }

    public static final void drawSoftKeys() {
        fillArea(1288505917460L, 0);
        pushClip(1971621924503569L, 0, 0);
        drawTextInClip(fontIndex((byte) 0), leftSoftLabel(), 6);
        popClip();
        pushClip(33778294292807697L, 0, 0);
        drawTextInClip(fontIndex((byte) 0), rightSoftLabel(), 10);
        popClip();
    }

    public static void paintBlankState2() {
        fillArea(15728960L, 0);
    }

    public static void paintLoadingScreen() {
        drawProgressScreen(11, loadProgress[1], loadProgress[0]);
    }

    public static void paintStoryText() {
        if (isFullRedraw()) {
            clearScreenOnRefresh();
            drawSoftKeys();
            drawStoryPanel(true);
            drawHeader(screenCaption());
        }
        drawCurrentPanel(0, 32933804931219461L);
    }

    public static void paintState17() {
        drawSoftKeys();
    }

    public static void paintBlankState9() {
        fillArea(15728960L, 0);
    }

    public final void startLoadGame() {
        loadBaseAssets();
        resetProgress();
        loadGameStage = 0;
    }

    // Loads the saved game one stage per call, advancing at each time.
    public static void loadGameStep() {
        try {
            switch (loadGameStage) {
                case 0:
                    break;
                case 1:
                    loadStore = RecordStore.openRecordStore("savegame", false);
                    break;
                case 2:
                    {
                        if (loadStore != null && loadStore.getNumRecords() != 0) {
                            loadStore.getRecord(1, dataBuffer, 0);
                            break;
                        }
                        applyDefaults();
                        handleEvent(30);
                        break;
                    }
                case 3:
                    {
                        int start = 0;
                        int pos = readVolume(dataBuffer, 0);
                        C_2 = dataBuffer[pos++] == 1;
                        D_2 = dataBuffer[pos++] == 1;
                        World.b_4 = dataBuffer[pos++] == 1;
                        saveExists = dataBuffer[pos++] == 1;
                        player.setState(dataBuffer[pos++]);
                        currentLevel = dataBuffer[pos++];
                        targetLevel = dataBuffer[pos++];
                        knownForms = readIntLE(dataBuffer, pos);
                        pos += 4;
                        form = dataBuffer[pos++];
                        foundStars = readIntLE(dataBuffer, pos);
                        pos += 4;
                        pushHintOn = dataBuffer[pos++] == 1;
                        int next = readCollectedFlags(dataBuffer, pos);
                        int offset = readCrystalCounts(dataBuffer, next);
                        setMaxEnergy(readIntLE(dataBuffer, offset), false);
                        offset += 4;
                        bonusSeen = dataBuffer[offset++] == 1;
                        energyLeft = readIntLE(dataBuffer, offset);
                        break;
                    }
                case 4:
                    loadStore.closeRecordStore();
                    saveCheckpoint();
                    break;
                default:
                    {
                        loadStore = null;
                        handleEvent(30);
                        break;
                    }
            }
            loadGameStage++;
            return;
        } catch (Exception ex) {
            applyDefaults();
            handleEvent(30);
            return;
        }
    }

    public static void paintWebSplash() {
        fillClip(0);
        drawTextInClip(fontIndex((byte) 1), "www.studio.example", 3);
    }

    public static final void drawBurstEffect(WorldObject obj, int kind, int x, int y, int scale, int time, int width, int height, boolean filled) {
        int tileX = obj.tileX;
        int tileY = obj.tileY;
        byte level = obj.terrain();
        if (kind == 5) {
            int color = pulseColor(16776960, time, 2) + 255;
            drawSparkBurst(tileX, tileY, level, currentGraphics, 3, x, y, time, scale, width, height, color, 16777215, filled);
            drawRingEffect(tileX, tileY, level, x, y, time, scale, color, 16777215, 2);
            return;
        }
        if (kind == 4) {
            drawSparkBurst(tileX, tileY, level, currentGraphics, 5, x, y, time, scale, width, height, 16776960, 16711680, filled);
            for (int spoke = 0; spoke < 4; spoke++) {
                drawRingEffect(tileX, tileY, level, x + scaledSin(spoke * 90 + 90, 2), y + scaledSin(spoke * 90, 2), time, scale, 16724736, 16763904, 2);
            }
        } else {
            drawSparkBurst(tileX, tileY, level, currentGraphics, 5, x, y, time, scale, width, height, 16777215, 12303206, filled);
        }
    }

    private static void drawRingEffect(int tileX, int tileY, byte level, int x, int y, int time, int scale, int color, int edgeColor, int thickness) {
        setEffectArgs(time, scale, color, edgeColor, thickness, 0, 0, 0);
        drawWorldSprite(x, y, tileX, tileY, level, 63, 0, 64, 0);
    }

    public static final void drawBonusFlight(WorldObject obj) {
        pushClip(15728960L, 0, 0);
        int cameraX = (World.cameraX >> 12) - 112 - 7;
        int cameraY = (World.cameraY >> 12) - 128 - 25;
        int screenX = obj.drawX - cameraX;
        int screenY = obj.drawY - cameraY - 8;
        int start = obj.startTime;
        int color = 6724044 + pulseColor(10053171, gameTime, 3);
        int elapsed = gameTime - start;
        byte group = obj.typeId;
        byte index = obj.kindId;
        int column = 0;
        byte row = index;
        byte table = group;
        drawSpiralParticles(screenX, screenY, 43, 286, 25, start, color, elapsed, tables[table][tableColumns[table] * row + column]);
        popClip();
    }

    public static final void drawPickupFlight(WorldObject obj) {
        pushClip(15728960L, 0, 0);
        int cameraX = (World.cameraX >> 12) - 112 - 7;
        int cameraY = (World.cameraY >> 12) - 128 - 25;
        int screenX = obj.drawX - cameraX - 8;
        int screenY = obj.drawY - cameraY - 8;
        byte group = obj.typeId;
        byte index = obj.kindId;
        int column = 0;
        byte row = index;
        byte table = group;
        int duration;
        int lead = (duration = tables[table][tableColumns[table] * row + column]) / 5;
        int progress;
        int drawX;
        int drawY;
        if ((progress = min(duration, gameTime - obj.startTime)) <= duration / 8) {
            drawX = screenX;
            drawY = screenY - 2;
        } else {
            // glides from the object towards the fixed target point
            int t;
            int weight = scaledSin((t = progress - lead) * 180 / (duration - lead) + 90, 50) + 50;
            int rest = 100 - weight;
            drawX = (screenX * weight + 210 * rest) / 100;
            drawY = (screenY * weight + 278 * rest) / 100;
        }
        int targetY = drawY;
        int frame = obj.kindId - 10;
        drawFormIcon(currentGraphics, drawX, targetY, frame, 36 + frame);
        popClip();
    }

    public static final void drawLavaSparks(int x, int y, int seed, int total, int left) {
        Graphics graphics = Main.currentGraphics;
        int shade = scaledSin(90 * (total - left) / total, 255);
        graphics.setColor(randomInt(2) == 0 ? shade << 16 : shade << 16 | shade << 8);
        int angle = 250 + seed % 40;
        int radius1 = 16 * left / total;
        graphics.fillRect(x + scaledSin(angle + 90, radius1), y + scaledSin(angle, radius1), 2, 2);
        int radius2 = 32 * left / total;
        graphics.fillRect(x + scaledSin(angle - 15 + 90, radius2), y + scaledSin(angle - 15, radius2), 1, 1);
        int radius3 = 32 * left / total;
        graphics.fillRect(x + scaledSin(angle + 15 + 90, radius3), y + scaledSin(angle + 15, radius3), 1, 1);
    }

    public static final void drawOrb(int x, int y, int time, boolean blue) {
        int unused = 0;
        Main.currentGraphics.setColor(4473924);
        Main.currentGraphics.fillArc(x - 4, effectArg2, 8, 4, 0, 360);
        int shade = 221 + scaledSin(time / 2, 34);
        int radius = max(3, 8 - time / 150);
        int left = x - radius;
        int top = y - radius;
        int diameter = 2 * radius;
        Main.currentGraphics.setColor(randomInt(5) == 0 ? 16776960 : 13421568);
        Main.currentGraphics.drawArc(left, top, diameter, diameter, time / 2, 70);
        Main.currentGraphics.drawArc(left, top, diameter, diameter, time / 2 + 120, 70);
        Main.currentGraphics.drawArc(left, top, diameter, diameter, time / 2 + 240, 70);
        int angle;
        int stepX = scaledSin((angle = Main.effectArg1) + 90, 5);
        int stepY = scaledSin(angle, 5);
        int trail = min(6, (gameTime - effectArg0) / 120);
        for (int ring = 0; ring < 3; ring++) {
            int px = x - scaledSin(angle + 90, 2 + 2 * ring);
            int py = y - scaledSin(angle, 2 + 2 * ring);
            for (int step = 0; step < trail; step++) {
                int nx = px - stepX;
                int ny = py - stepY;
                int color = blue ? shade - step * 34 : shade - step * 34 << 16;
                Main.currentGraphics.setColor(color);
                int size = max(1, 3 - step / 2);
                Main.currentGraphics.fillRect(nx + randomInt(3) - 1 - size / 2, ny + randomInt(3) - 1 - size / 2, size, size);
                px = nx;
                py = ny;
            }
        }
        Main.currentGraphics.setColor(blue ? shade : shade << 16);
        Main.currentGraphics.fillArc(x - 5, y - 5, 10, 10, 0, 360);
        Main.currentGraphics.setColor(blue ? shade - 51 : shade - 51 << 16);
        Main.currentGraphics.fillArc(x - 1 - 3, y + 1 - 3, 8, 6, 0, 360);
        Graphics graphics = Main.currentGraphics;
        int high;
        int low;
        if (blue) {
            high = 21760;
            low = shade - 34;
        } else {
            high = shade - 34 << 16;
            low = 26112;
        }
        graphics.setColor(high | low);
        Main.currentGraphics.fillArc(x - 2, y - 1 - 2, 4, 4, 0, 360);
    }

	/** marks the form marker the player faces (tile markerX, markerY) with sparks in its colour */
	public static void drawMarkerSparks() {
		int x = markerX * 16 + 8;
		int y = markerY * 16 + 8 - (tileLevel(floorTileAt(markerX, markerY), false) * 16 + 1);
		drawRisingParticles(x, y, gameTime, itemColor(facedMarker - 33), 0, 4, 32, 15, 750);
	}

	/** action 11: the game is left for the main menu, its clock stopped; Continue there takes it up again */
	public final void suspendGame() {
		gameSuspended = true;
		pauseGameClock();
	}

	/** action 16: opens the item selector on the form in use; the game clock stops */
	public static void openItemSelector() {
		pauseGameClock();
		selectedForm = form;
		selectTime = appTime();
		player.setState((byte) 11);
	}

	public static void doAction17() {
	}

	/** Reading the saved game at start-up (state 42): the loading screen goes on. */
	public static void paintStartupLoad() {
		drawProgressScreen(11, loadGameStage, 5);
	}

	/** Saving the changed volume before the exit (state 43). */
	public static void paintVolumeSave() {
		drawProgressScreen(5, saveStepIndex, saveStepCount);
	}

	public static void paintState44() {
	}

	/** Main menu (state 16). */
	public final void paintMainMenu() {
		drawMenuScreen(screenCaption(), true);
	}

	public static void paintState46() {
	}

	/** Reading the saved game to continue it (state 41). */
	public final void paintContinueLoad() {
		drawProgressScreen(6, loadGameStage, 5);
	}

	public static void co() {
	}

	/** "Exit the game?" (state 10). */
	public final void paintExitQuestion() {
		drawMenuScreen(screenCaption(), true);
	}

	/** "Quit to the main menu?" (state 11). */
	public final void paintQuitQuestion() {
		drawMenuScreen(screenCaption(), true);
	}

	/** "Start a new game?" (state 13). */
	public final void paintNewGameQuestion() {
		drawMenuScreen(screenCaption(), true);
	}

	/** "Restart the level?" (state 12). */
	public static void paintRestartQuestion() {
		drawMenuScreen(screenCaption(), true);
	}

	public final void paintState48() {
	}

	public static void paintState25() {
	}

	public static void paintState26() {
	}

	public static void paintState27() {
	}

	/** Level loading (state 30): the progress of the load steps. */
	public static void paintLevelLoading() {
		drawProgressScreen(11, levelLoadStep, levelLoadStepCount);
	}

	public static void paintState18() {
	}

	public static void paintState19() {
	}

	public static void paintState20() {
	}

	public static void paintState28() {
	}

	/** "Save the game?" (state 14). */
	public final void paintSaveQuestion() {
		drawMenuScreen(screenCaption(), true);
	}

	public static void paintState47() {
	}

	public static void paintState31() {
	}

	public static void paintState32() {
	}

	/** Play (state 33), basic form: the HUD when refreshed, the game view every frame. */
	public static void paintPlay() {
		if (isFullRedraw()) {
			drawHud(true, true);
		}
		drawEnergyBar();
		drawGameView();
		drawHudForm(form);
		// pickups fly from the view to the HUD, over everything
		for (WorldObject obj = firstObject(); obj != null; obj = obj.next()) {
			if (obj.typeId == 10 && obj.kindId >= 10 && obj.kindId <= 15) {
				if (obj.kindId < 14) {
					drawPickupFlight(obj);
				} else {
					drawBonusFlight(obj);
				}
				requestRedraw(true);
			}
		}
	}

	/** the in-game menu opening (state 39): the stopped play view, a box opening over it */
	public static void paintMenuOpening() {
		if (isFullRedraw()) {
			drawHud(true, true);
			drawGameView();
			drawHudForm(form);
		}
		drawOpeningBox(16, 118, 208, 83, 41, stateElapsed(), stateDuration());
	}

	public static void paintState45() {
	}

	/** Saving the game (state 40). */
	public final void paintSaving() {
		drawProgressScreen(5, saveStepIndex, saveStepCount);
	}

	/** the caption of a panel or list screen; null shows the picture */
	public static String screenCaption() {
		return currentState() == 21 ? commandLabel(19) : null;
	}

	/** the colour of item value 0..3, drawn when its icon is missing */
	public static int itemColor(int value) {
		switch (value) {
		case 0:
			return 0xb07030;
		case 1:
			return 0xff4020;
		case 2:
			return 0x3090ff;
		default:
			return 0x909090;
		}
	}

	/** sprite 62: the blue projectile (start time effectArg0, angle effectArg1, shadow line effectArg2) */
	public static void drawBlueOrb(int x, int y) {
		drawOrb(x, y, gameTime - effectArg0 + 250, true);
	}

	/** sprite 63: a ring growing over the time effectArg1 (effectArg0 elapsed), colour effectArg2, edge effectArg3,
	 * effectArg4 lines thick */
	public static void drawRing(int x, int y) {
		int time = effectArg1 > 0 ? (effectArg0 % effectArg1 + effectArg1) % effectArg1 : 0;
		int radius = 2 + 12 * time / (effectArg1 > 0 ? effectArg1 : 1);
		currentGraphics.setColor(effectArg2);
		for (int line = 0; line < effectArg4; line++) {
			currentGraphics.drawArc(x - radius - line, y - radius / 2 - line, 2 * (radius + line), radius + 2 * line, 0, 360);
		}
		currentGraphics.setColor(effectArg3);
		currentGraphics.drawArc(x - radius + 1, y - radius / 2 + 1, 2 * radius - 2, radius - 2, 0, 360);
	}

	/** sprite 64: a burst of 2 effectArg1 sparks flying out to radius effectArg3 over the time effectArg2 (frame = time;
	 * seed effectArg0), colours effectArg4 and effectArg5 */
	public static void drawSparkBurst(Graphics graphics, int x, int y, int frame) {
		int time = effectArg2 > 0 ? (frame % effectArg2 + effectArg2) % effectArg2 : 0;
		int radius = effectArg2 > 0 ? effectArg3 * time / effectArg2 : 0;
		int size = effectArg2 > 0 ? 4 - 3 * time / effectArg2 : 2;
		for (int spark = 0; spark < 2 * effectArg1; spark++) {
			int angle = effectArg0 * 7 + spark * 180 / effectArg1;
			graphics.setColor(spark % 2 == 0 ? effectArg4 : effectArg5);
			graphics.fillRect(x + scaledSin(angle + 90, radius) - size / 2, y + scaledSin(angle, radius) / 2 - radius / 2 - size / 2, size, size);
		}
	}

	/** sprite 65: the sparks of an action in front of the player (effect kind 7, the actor in effectActor) */
	public static void drawActionSparks(WorldObject actor) {
		int duration = tables[actor.typeId][tableColumns[actor.typeId] * actor.kindId];
		int time = gameTime - actor.startTime;
		int radius = 4 + 10 * time / (duration > 0 ? duration : 1);
		currentGraphics.setColor(16777215);
		for (int spark = 0; spark < 6; spark++) {
			int angle = actor.phase + spark * 60 + time / 4;
			currentGraphics.fillRect(actor.drawX + scaledSin(angle + 90, radius) - 1, actor.drawY - 8 + scaledSin(angle, radius) / 2 - 1, 2, 2);
		}
	}

	/** a glint: p8 short strokes in the rectangle (dx, dy, w, h) from (x, y), swaying by amplitude, in two
	 * colours */
	public static void drawGlint(Graphics graphics, int x, int y, int dx, int dy, int w, int h, int amplitude, int strokeCount, int color1, int color2) {
		int sway = scaledSin(gameTime / 4 % 360, amplitude);
		for (int stroke = 0; stroke < strokeCount; stroke++) {
			graphics.setColor(stroke % 2 == 0 ? color1 : color2);
			int px = x + dx + ((w * stroke / strokeCount + sway) % w + w) % w;
			int py = y + dy + h * (stroke * 3 % strokeCount) / strokeCount;
			graphics.fillRect(px, py, 2, 1);
		}
	}

	/** Draws the loading screen: the text and a bar filled by done / total. */
	public static void drawProgressScreen(int text, int done, int total) {
		fillArea(15728960L, 0);
		pushClip(0, 140, 240, 24);
		drawTextInClip(1, text(text), 3);
		popClip();
		drawProgressBar(packRect(40, 168, 160, 8), 5588036, 1118481, 13395456, done, total, 160);
	}

	/** a unit choosing, changing or given an item: inside a ring of the item's colour; changing, it blinks
	 * between the old and the new form */
	public static void drawUnitInRing(Unit unit, int sprite, int frame, int x, int y) {
		int radius = 10 + scaledSin(gameTime / 2 % 360, 3);
		currentGraphics.setColor(itemColor(selectedForm));
		currentGraphics.drawArc(x - radius, y - radius / 2 - 2, 2 * radius, radius, 0, 360);
		if (unit.unitState == 13 && unit.stateTicks / 2 % 2 == 1 && selectedForm >= 0 && selectedForm < 3) {
			sprite = 13 + selectedForm;
		}
		drawOutfit(currentGraphics, sprite, x, y, frame);
	}

	/** a unit coming up out of the ground (or sinking into it when f2) over time / period; f1 turns it round */
	public static void drawUnitEmerging(Unit unit, int sprite, int frame, int x, int y, boolean reversed, int time, int period, boolean sinking) {
		if (sprite < 0) {
			return;
		}
		int height = outfitHeight(sprite);
		int drop = period > 0 ? min(period, max(0, time)) * height / period : height;
		if (!sinking) {
			drop = height - drop;
		}
		if (reversed) {
			drop = height - drop;
		}
		int clipX = currentGraphics.getClipX();
		int clipY = currentGraphics.getClipY();
		int clipWidth = currentGraphics.getClipWidth();
		int clipHeight = currentGraphics.getClipHeight();
		clipRect(currentGraphics, x - 16, y + 6 - 2 * height, 32, 2 * height);
		drawOutfit(currentGraphics, sprite, x, y + drop, frame);
		setClip(currentGraphics, clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Draws a menu screen: caption (null: the picture), the state's list with the selection
	 * (the sound entry shows the volume) and the state's text panel (a question: no arrow).
	 */
	public static void drawMenuScreen(String text, boolean refresh) {
		if (isFullRedraw()) {
			clearScreenOnRefresh();
			drawSoftKeys();
			drawPanelBackground(1, refresh);
			drawHeader(text);
		}
		int count = optionCount();
		if (count > 0) {
			int top = 198 - count * 13;
			drawBox(20, top - 6, 200, count * 26 + 12, 1118481, 5588036);
			for (int index = 0; index < count; index++) {
				if (index == selectedOption()) {
					drawBox(30, top + index * 26, 180, 24, 8921600, 13395456);
				}
				pushClip(30, top + index * 26, 180, 24);
				drawTextInClip(1, currentState() == 16 && listCommands[index] == 18 ? volumeLabel() : optionLabel(index), 3);
				popClip();
			}
		}
		if (screenPanel() != null) {
			drawCurrentPanel(0, -1L);
		}
	}
}
