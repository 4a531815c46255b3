package com.bradara.hw;

import android.content.Context;
import android.content.res.AssetManager;

import com.rallelix.handwriteime.helper.FileUtils;
import com.rallelix.handwriteime.helper.ResourceUtils;

import java.util.ArrayList;

/**
 * Static wrapper around DWIMECore. All state is shared, so only one input mode is active at a
 * time, and each init call replaces the previous mode and clears the handwriting candidates.
 */
public final class IMDecoderService {
	public static final String APP_DIR = "/data/data/com.rallelix.handwriteime/";//the directory that holds the user database files
	/**
	 * Read once, when the class loads. It decides which assets loadData adds and which user
	 * database file and slot are used.
	 */
	public static final int EngineVersion = DWIMECore.getEngineVersion();//Engine Version
	public static int mCurrentMode = 0;
	public static int mCurrentLang = DWIMECore.SL_Chinese;
	//HW result list
	private static ArrayList<String> mHwResult = new ArrayList<String>();
	/**
	 * Set by selectCand from the handwriting list and cleared by reset. getCommitString returns it
	 * once and then clears it.
	 */
	private static String              mHwCommit = null;
	private static Context mContext = null;
	/**
	 * static class, not instantiable
	 */
	private IMDecoderService() {	          	         
	}
	/**
	 * PackageName Binding
	 * @param context   Context of SDK Used 
	 * @return  true:success,  false:failure.
	 */
	public static boolean apkBinding(Context context) {
		mContext = context;
		int ret = DWIMECore.appBinding(context);
		return ret == 0;
	}
	/**
	 * IME Data Load
	 * @param context  Context of Application.
	 */
	public static void loadData(Context context) {
		AssetManager am = context.getAssets();
		// Only version 5 adds bundled assets here. For any other version this method adds nothing.
		if (EngineVersion == DWIMECore.VERSION_ENTERPRISE) {//Enterprise Edition
			DWIMECore.dataAdd(0, ResourceUtils.readAssetData(am, "enterprise/hw.data"));//Handwrite recognition Data
			DWIMECore.dataAdd(1, ResourceUtils.readAssetData(am, "enterprise/md.data"));//model Data
			DWIMECore.dataAdd(2, ResourceUtils.readAssetData(am, "enterprise/py.data"));//Pinyin Data
			DWIMECore.dataAdd(3, ResourceUtils.readAssetData(am, "enterprise/sl.data"));//Stroke Data
			DWIMECore.dataAdd(6, ResourceUtils.readAssetData(am, "enterprise/en.data"));//English Data
			DWIMECore.dataAdd(32, ResourceUtils.readAssetData(am, "enterprise/cell_bq.data"));
			DWIMECore.dataAdd(33, ResourceUtils.readAssetData(am, "enterprise/cell_ext.data"));
		}
	}
	/**
	 * IME Unload  Data
	 */
	public static void unloadData() {
		DWIMECore.dataClear();
	}
	/**
	 * Handwrite Init
	 * @param context  Context of Application.
	 * @return  true:success,  false:failure
	 */
	public static boolean hwInit(Context context) {
		mContext = context;
		mHwResult.clear();
		// Deinit first so that repeated calls start from a fresh recognizer. If hwInit fails, the
		// options below are not applied.
		DWIMECore.hwDeinit();
		int iRet = DWIMECore.hwInit(0);
		if (iRet!=0)
			return false;
		//hw option setting
		DWIMECore.hwSetOption(DWIMECore.DWHW_OPTION_RESULT, 10);
		DWIMECore.hwSetOption(DWIMECore.DWHW_OPTION_GB2312, 1);
		DWIMECore.hwSetOption(DWIMECore.DWHW_OPTION_GBK, 1);
		DWIMECore.hwSetOption(DWIMECore.DWHW_OPTION_BIG5, 1);
		DWIMECore.hwSetOption(DWIMECore.DWHW_OPTION_NUMBER, 1);
		DWIMECore.hwSetOption(DWIMECore.DWHW_OPTION_UPPER, 1);
		DWIMECore.hwSetOption(DWIMECore.DWHW_OPTION_LOWER, 1);
		return true;
	}
    /**
     * Handwrite Recognize
     * @param rawdata  Screen coordinates of the handwrite points
     *  @return               Number of candidates
     */
	public static int hwRecognize(short[] rawdata,int select_size,int lang) {
		char[] result = DWIMECore.hwRecognize(rawdata);
		mHwResult.clear();
		// A null result leaves the list empty and returns 0. getCandCount then falls back to the
		// keyboard decoder. Each returned char becomes one candidate.
		if( result != null ) {   
			for( int i=0; i<result.length; i++) {
				mHwResult.add(String.valueOf(result[i]));
			}
			return result.length;
		}
		return 0;
	}
	
	/**
	 * Returns the live list, not a copy. Changes made by the caller affect getCandCount,
	 * getCandString and selectCand.
	 */
	public static ArrayList<String>  getmHwResult(){
		return mHwResult;
	}
	/**
	 * Input Decoder Init
	 *
	 * @param context     Context of Application
	 * @param KB_TYPE     Keyboard type
	 * @return            true:success,  false:failure
	 */
	public static boolean pyInit(Context context, int KB_TYPE) {
		mContext = context;
		mHwResult.clear();
		DWIMECore.deinit();
		mCurrentMode = DWIMECore.IM_PINYIN;
		mCurrentLang = DWIMECore.SL_Chinese;
		// Runs after the mode is set, because the mode picks the file name. It also runs before
		// init, so the user data is added before the decoder starts.
		loadUserDB();
		// Any keyboard type other than 26 is treated as 9.
		int keytype = KB_TYPE == DWIMECore.KBT_QWERTY ? DWIMECore.KBT_QWERTY : DWIMECore.KBT_DIGIT;
		int iRet = DWIMECore.init(mCurrentLang, keytype, mCurrentMode);
		if (iRet!=0)
			return false;
		// pinyin option setting
		DWIMECore.setCorrect(1);
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOBACK, 0, 0);
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOCOMMIT, 0, 0);
		DWIMECore.processKey(DWIMECore.DWKEY_API_ENABLE_26_LETTER, 0, 1);
		return true;

	}
	public static boolean skInit(Context context) {
		mContext = context;
		mHwResult.clear();
		DWIMECore.deinit();
		mCurrentMode = DWIMECore.IM_STROKE;
		mCurrentLang = DWIMECore.SL_Chinese;
		loadUserDB();
		// The stroke mode always uses keyboard type 9.
		int iRet = DWIMECore.init(mCurrentLang, DWIMECore.KBT_DIGIT, mCurrentMode);
		if (iRet!=0)
			return false;
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOBACK, 0, 0);
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOCOMMIT, 0, 0);
		return true;
	}
	public static boolean wbInit(Context context) {
		mContext = context;
		mHwResult.clear();
		DWIMECore.deinit();
		mCurrentMode = DWIMECore.IM_WUBI;
		mCurrentLang = DWIMECore.SL_Chinese;
		loadUserDB();
		// The mode-3 decoder always uses the 26-key layout.
		int keyType = DWIMECore.KBT_QWERTY;
		int iRet = DWIMECore.init(mCurrentLang, keyType, mCurrentMode);
		if (iRet!=0)
			return false;
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOBACK, 0, 1);
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOCOMMIT, 0, 1);
		return true;
	}
     /**
      * English Input Decoder Init
      * @param context  Context of Application
      * @param KB_TYPE  soft keyborad type
      * @return  true:success,  false:failure       
      */
	public static boolean enInit(Context context, int KB_TYPE){
		mContext = context;
		mHwResult.clear();
		DWIMECore.deinit();
		mCurrentMode = DWIMECore.IM_LATIN;
		mCurrentLang = DWIMECore.SL_English;
		// Mode 10 has no file name unless the engine version is 3 or 5. In that case no user
		// database is loaded or saved.
		loadUserDB();
		int keytype = KB_TYPE == DWIMECore.KBT_QWERTY ? DWIMECore.KBT_QWERTY : DWIMECore.KBT_DIGIT;
		int iRet = DWIMECore.init(mCurrentLang, keytype, mCurrentMode);
		if (iRet!=0)
			return false;
		
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOBACK, 0, 0);
		DWIMECore.processKey(DWIMECore.SPKEY_API_AUTOCOMMIT, 0, 0);
		
		return true;
	}
	/**
	 *Decoder End
	 */         
	public static void deinit() {
		DWIMECore.deinit();
		DWIMECore.hwDeinit();
	}
	/**
	 * Example: version 4 with mode 1 gives "userPY_V4.bin", and version 4 with mode 10 gives null.
	 * Versions 3 and 5 share one file across all modes.
	 */
	private static String getUserDBName(int lang, int mode) {
		if (EngineVersion == DWIMECore.VERSION_ENTERPRISE) {//Enterprise Edition
			return "userDBV5.bin";
		}
		else if (EngineVersion == DWIMECore.VERSION_PROFESSIONAL) {
			return "userDBV3.bin";
		}
		else {
			if (mode == DWIMECore.IM_PINYIN) {
				return "userPY_V" + EngineVersion + ".bin";
			}
			else if (mode == DWIMECore.IM_STROKE) {
				return "userSK_V" + EngineVersion + ".bin";
			}
			else if (mode == DWIMECore.IM_WUBI) {
				return "userWB_V" + EngineVersion + ".bin";
			}					
		}
		return null;
	}
	/**
	 * A missing name or null data is skipped silently. The slot depends on the version (1 uses 6,
	 * 3 uses 8, 5 uses 7); any other version never adds the data.
	 */
	private static void loadUserDB() {
		String name = getUserDBName(mCurrentLang, mCurrentMode);
		if( name != null ) {
			byte[] data = FileUtils.readData(APP_DIR+name);
			if( data != null ) {
				if( EngineVersion == DWIMECore.VERSION_PRACTICAL )				
					DWIMECore.dataAdd(DWIMECore.DWIME_V1_DATA_USER, data);
				if( EngineVersion == DWIMECore.VERSION_PROFESSIONAL )				
					DWIMECore.dataAdd(DWIMECore.DWIME_V3_DATA_USER, data);
				if( EngineVersion == DWIMECore.VERSION_ENTERPRISE )				
					DWIMECore.dataAdd(DWIMECore.DWIME_V5_DATA_USER, data);
			}
		}
	}	
	/**
	 * Runs after every keyboard candidate selection, so the file is rewritten each time.
	 */
	public static void saveUserDB() {
		String name = getUserDBName(mCurrentLang, mCurrentMode);
		if( name != null ) {
			byte[] data = DWIMECore.userDBCopy();
			if( data != null )
				FileUtils.writeData(APP_DIR+name, data);
		}
	}
	
	/**
	 * Keyboard decoder end
	 * @return           true:success,  false:failure
	 */
	public static boolean keyboardEnd() {
		int iRet = DWIMECore.deinit();
		return iRet == 0;
	}
	
	/**
	 * Input  key code
	 * @param KeyCode    Input key code
	 * @return           true:success,  false:failure
	 */
	public static boolean keyInput(int KeyCode) {
		int iRet = DWIMECore.processKey(KeyCode, 0, 0);
		return iRet == 0;
	}
	/**
	 * Input string
	 * @return  Input string
	 */
	public static String getInputString() {
		char[] inputstr = DWIMECore.getInputString();
		if( inputstr != null ) {
		    return String.valueOf(inputstr, 0, inputstr.length);
		}
		return null;
	}
	/**
	 * Composing string
	 * @param flag   index passed to the pinyin formatter
	 * @return       Composing string
	 */
	public static String getComposingString(int flag) {
		char[] compstr = DWIMECore.getCompString();
		if( compstr != null ) {
			// Mode 1 uses the formatted pinyin and falls back to the raw composing string when the
			// formatter returns null.
			if( mCurrentMode == 1) {
				char[] fmtstr = DWIMECore.getFormatPinyin(flag);
				if( fmtstr != null )
					return String.valueOf(fmtstr, 0, fmtstr.length);
			}
			else if( mCurrentMode == 2) {
				// In the stroke mode, digits 1 to 5 are shown as the matching stroke characters.
				return String.valueOf(compstr, 0, compstr.length)
				.replace("1", "一").replace("2", "丨")
				.replace("3", "丿").replace("4", "丶")
				.replace("5", "乛");
			}
		    return String.valueOf(compstr, 0, compstr.length);
		}
		return null;
	}
	/**
	 * Get the candidates number
	 * @return  Result number
	 */
	public static int getCandCount() {
		// When handwriting candidates exist, they take precedence over the keyboard decoder in
		// every candidate method.
		if( mHwResult != null && mHwResult.size() > 0 ) {
			return mHwResult.size();
		}
		return DWIMECore.getCandCount();
	}
	/**
	 * Candidates word
	 * @param index   Candidates word index 
	 * @return        Candidate word
	 */
	public static String getCandString(int index) {
		// An index past the end of the handwriting list falls through to the decoder, even while
		// that list is non-empty.
		if( mHwResult != null && mHwResult.size() > index ) {
			return mHwResult.get(index);
		}
		char[] candstr = DWIMECore.getCandString(index);
		if( candstr != null ) {
		    return String.valueOf(candstr, 0, candstr.length);
		}
		return null;
	}
	/**
	 * Select candidates
	 * @param index	 Candidates word index
	 */
	public static void selectCand(int index) {
		// A handwriting pick stores the commit text, asks the engine for associations, and empties
		// the list, so later calls go to the decoder.
		if( mHwResult != null && mHwResult.size() > index ) {
			String strCand =  mHwResult.get(index);
			mHwCommit = strCand;
			DWIMECore.hwAssociate(strCand.toCharArray());
			mHwResult.clear();
		}
		else if( index < getCandCount() ) {
			DWIMECore.setCandSelect(index);
			saveUserDB();//Save User Data
		}
	}
	/**
	 * Whether a string can be committed
	 * @return true:allowed	 false:not allowed
	 */
	public static boolean allowCommit() {
		if( (mHwResult != null && mHwResult.size() > 0) || mHwCommit != null ) {
			return mHwCommit != null && mHwCommit.length() != 0;
		}		
		int iRet = DWIMECore.isCanCommit();
		return iRet != 0;
	}
	
	/**
	 * Commit string
	 * @return commit string
	 */
	public static String getCommitString() {	
		if( allowCommit() ) {
			if( mHwCommit != null && mHwCommit.length() != 0 ) {
				String hwCommit = mHwCommit;
				mHwCommit = null;
				return hwCommit;
			} 
			char[] commstr = DWIMECore.getCommitString();
			// Leading and trailing whitespace from the engine is removed.
			return String.valueOf(commstr, 0, commstr.length).trim();
		} else {
			return null;
		}
		
	}
	/**
	 * Pinyin syllable number
	 * @return  Number
	 */
	public static int getSyllableNum() {
		return DWIMECore.getSyllableCount();
	}
	/**
	 * Pinyin Syllable string
	 * @param index   Pinyin syllable string index
	 * @return        Pinyin syllable string
	 */
	public static String getSyllableString(int index) {
		char[] syllstr = DWIMECore.getSyllableString(index);
		if( syllstr != null ) {
		    return String.valueOf(syllstr, 0, syllstr.length);
		}
		return null;
	}
	/**
	 * Select Pinyin syllable
	 * @param index		Pinyin syllable string index
	 */
	public static void selectSyllable(int index) {
		if( index < getSyllableNum() ) {
			DWIMECore.setSyllableSelect(index);
		}
	}
	/**
	 * Whether the candidates are associations (candidates without key input)
	 * @return	 true:associating  false:not associating
	 */
	public static boolean IsAssociate() {
		// Handwriting candidates never count as associations. Decoder candidates count only when
		// the input string is empty.
		if( mHwResult != null && mHwResult.size() > 0 ) {
			return false;
		}		
		if( DWIMECore.getCandCount() > 0 ) {
			char[] orgstr = DWIMECore.getInputString();
			if( orgstr == null || orgstr.length == 0 )
				return true;
		}
		return false;
	}
	/**
	 * Whether there is key input
	 * @return  true:input string not empty  false:no input
	 */
	public static boolean hasKeyInput() {
		char[] orgstr = DWIMECore.getInputString();
		return orgstr != null && orgstr.length > 0;
	}
	/**
	 * Reset decoder state
	 */
	public static void reset() {
		// Clears the engine, the handwriting candidates and the pending commit together.
		DWIMECore.reset();
		if( mHwResult != null ) {
			mHwResult.clear();
		}
		mHwCommit = null;
	}
	/**
     * Import Contacts 
     * @return   true if all three contacts were imported
     */
	public static boolean importContacts() {
		char[] szContact = "张三,王五,赵六".toCharArray();
		char[] szSeperator = ",".toCharArray();
		// Returns true only when the engine reports exactly as many entries as the fixed list
		// holds, which is three.
		int iCount = DWIMECore.userDBImportContacts(szContact, szSeperator);
		if (iCount == 3) return true;
		return false;
	}

	/**
	 * HW end
	 * @return true:success   false:failure
	 */
	public static boolean hwEnd() {
		return true;
	}
}
