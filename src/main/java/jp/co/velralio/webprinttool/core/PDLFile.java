/*
 * Finds the page description language of a print file by matching byte signatures against a sample
 * of at most 2048 bytes, and records where the PDL data starts. analyze skips leading NUL/CR/LF
 * bytes and runs each language's sniffer through indexOfData over the sample, keeping the earliest
 * match. A PJL header is consumed through PJLData; when PJL names no language, the loop sniffs
 * again after it. For GL and GL2, extension commands listed in cmdSet are then skipped and added
 * to startPDLPos. isAnalyzed caches the result; other fields hold per-file size, a differing print
 * condition, validity and header bytes.
 */
package jp.co.velralio.webprinttool.core;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.velralio.webprinttool.define.DataProcessor;
import jp.co.velralio.webprinttool.define.LanguageRes;
import jp.co.velralio.webprinttool.define.WebPrintLog;

/**
 * PDLファイルクラス
 *
 */
public class PDLFile {

	/**
	 * 現在のクラス名
	 */
	private static final String CLASS_NAME = "PDLFile";
	
	private static final byte NUL = 0x00;
	private static final byte LF = 0x0A;
	private static final byte CR = 0x0D;
	/**
	 * In indexOfData, this byte in a pattern matches a run of zero or more ASCII digits.
	 */
	private static final byte FIGUREPAT = 35;
	/**
	 * In indexOfData, this byte in a pattern matches a run of whitespace when the PS set is
	 * scanned without getDOMPrinter().
	 */
	private static final byte WHITESPACE = 64;


	private static final byte[][] SNIFF_PJL = { {0x1b, '%', '-', '1', '2', '3', '4', '5', 'X'} };

	/**
	 * These two-letter signatures may match at any offset within the sample.
	 */
	private static final byte[][] SNIFF_GL = {
		{ 'D', 'F' }, { 'D', 'T' }, { 'I', 'N' }, { 'I', 'W' },
		{ 'I', 'P' }, { 'L', 'T' }, { 'L', 'B' }, { 'P', 'D' },
		{ 'S', 'P' }, { 'S', 'C' }
	};

	private static final byte[][] SNIFF_GL2 = {
		{ 0x1b, '%', '-', '1', 'B' }, { 0x1b, '%', '0', 'B' },
		{ 0x1b, '%', '1', 'B' }, { 0x1b, '%', '2', 'B' },
		{ 0x1b, '%', '3', 'B' }
	};

	/**
	 * analyzeGL2 tries these only at offset 0, by limiting the scan to two bytes.
	 */
	private static final byte[][] SNIFF_GL2_2 = {
		{ 0x1b, '%'}, { 0x1b, 'E'}, {0x1b, '*'}, {0x1b, '&'}
	};

	private static final byte[][] SNIFF_TIFF = {
		{ 'M', 'M', 0x00, 0x2a }, { 'I', 'I', 0x2a, 0x00 }, { 0x59, (byte)0xa6, 0x6a, (byte)0x95 },
		{ 's', 'r', 'c', 'd', 'o', 'c', 'i', 'd', ':', ' ' },
		{ 's', 'p', 'e', 'c', 'v', 'e', 'r', 's', 'i', 'o', 'n', ':', ' ' },
		{ (byte)0xff, (byte)0xd8 }
	};

	private static final byte[][] SNIFF_PDF = {
		{ '%', 'P', 'D', 'F', '-' },
		{ '%', '!', 'P', 'S', '-', 'A', 'd', 'o', 'b', 'e', '-', '#', '.', '#', 'P', 'D', 'F', '-' }
	};

	private static final byte[][] SNIFF_PS_EXP = {
		{ 0x04 },
		{ 0x14 },
		{ '%', '!' },
		{ 'd', 'i', 'c', 't', ' ', 'b', 'e', 'g', 'i', 'n' },
		{ 'b', 'i', 'n', 'd', ' ', 'd', 'e', 'f' },
		{ '}', '@', 'd', 'e', 'f' },
		{ 'f', 'i', 'n', 'd', 'f', 'o', 'n', 't' },
		{ 's', 'h', 'o', 'w', 'p', 'a', 'g', 'e' },
		{ '/', 's', 't', 'a', 't', 'u', 's', 'd', 'i', 'c', 't' },
		{ '0', ' ', 's', 't', 'a', 'r', 't', 'j', 'o', 'b' },
		{ 'u', 's', 'e', 'r', 'd', 'i', 'c', 't' }
	};

	private static final byte[][] SNIFF_PS_DOM = {
		{ '%', '!'},
		{ '%', '%', 'T', 'i', 't', 'l', 'e' },
		{ '%', '%', 'D', 'o', 'c', 'u', 'm', 'e', 'n', 't' },
		{ '%', '%', 'C', 'r', 'e', 'a', 't', 'o', 'r' },
		{ '%', '%', 'P', 'a', 'g', 'e'},
		{ 'b', 'e', 'g', 'i', 'n' },
		{ 'b', 'i', 'n', 'd' },
		{ ' ', 'd', 'e', 'f' },
		{ 'e', 'n', 'd' },
		{ 'e', 'x', 'c', 'h' },
		{ 'f', 'i', 'n', 'd', 'f', 'o', 'n', 't' },
		{ 'i', 'f', 'e', 'l', 's', 'e' },
		{ 'i', 'm', 'a', 'g', 'e' },
		{ 'l', 'i', 'n', 'e', 't', 'o' },
		{ 'l', 'e', 'n', 'g', 't', 'h' },
		{ 'm', 'o', 'v', 'e', 't', 'o' },
		{ 'P', 'o', 's', 't', 's', 'c', 'r', 'i', 'p', 't' },
		{ 'P', 'o', 's', 't', 'S', 'c', 'r', 'i', 'p', 't' },
		{ 's', 'y', 's', 't', 'e', 'm', 'd', 'i', 'c', 't' },
		{ 's', 'h', 'o', 'w' },
		{ 's', 'e', 't', 'f', 'o', 'n', 't' },
		{ 's', 'c', 'a', 'l', 'e', 'f', 'o', 'n', 't' },
		{ 's', 'a', 'v', 'e' },
		{ 'u', 's', 'e', 'r', 'd', 'i', 'c', 't' }
	};


	/**
	 * Also serves as the "no match" position, which any real match undercuts because the sample is
	 * never longer than this.
	 */
	private static final int MAX_ANALYZE_SIZE = 2048;
	/** PJLで指定された解像度 */
	public String pjlResolution = "";
	

	private File file;
	private PDLType type;
	private boolean isAnalyzed;
	/**
	 * Starts at the maximum and only shrinks, down to the bytes available at each read.
	 */
	private int analyzeSize;
	private byte[] analyzeData = null;
	/**
	 * pos is the match offset counted from the file start, including skipped bytes.
	 */
	private IndexPattern matchedSniff;

	/**
	 * Stays -1 until a type is found; otherwise it is one more than the bytes skipped before the
	 * PDL.
	 */
	private int startPDLPos;
	private PJLData pjlData;
	/**
	 * Cached by getFileSize after its first call.
	 */
	private Long size;
	
	private PrintCondition diffCondition;
	private ByteArrayOutputStream headInfo ;
	private boolean bValid ;
	

	// ==========

	private static class IndexPattern
	{
		private byte[] pattern;
		/**
		 * Offset of the match within the current sample.
		 */
		private int pos;
		private PDLType type;

		IndexPattern(byte[] pat, int index) {
			pattern = pat;
			pos = index;
			type = PDLType.UNKNOWN;
		}


		private void setType(PDLType newType){
			type = newType;
		}
	}



	// ==========
	//
	//拡張コマンドテーブル
	//
	private static final byte[][] SNIFF_RICOHGLEXT = {
		{ 'F', 'F'}, {'L', 'U'}, {'L', 'W'}, {'M', 'A'},
		{ 'M', 'D'}, { 'M', 'R'}, {'M', 'S', '-', '1'},
		{ 'M', 'S' }, { 'P', 'W'}
	};

	private static final byte[][] SNIFF_RICOHGLEXTESC = {
		{0x1b, 0x12, 0x21 }, {0x1b, 0x12, 0x24 }, {0x1b, 0x12, 0x38 }, {0x1b, 0x12, 0x35 },	  //  !,$,8,5
		{0x1b, 0x12, 0x3F, 0x2a}, {0x1b, 0x12, 0x3F, 0x35}, {0x1b, 0x12, 0x3F, 0x36}, {0x1b, 0x12, 0x3F, 0x7a}	  //  ?*,?5,?6,?z
	};


	// ==========
	
	private static class ExtCmdSet
	{
		private byte[] pattern;
		/**
		 * Byte that ends the command; findExtraCommand skips everything up to and including it.
		 */
		private int terminator;


		ExtCmdSet(byte[] pat, int tmt) {
			pattern = pat;
			terminator = tmt;
		}
	}

	private static ArrayList<ExtCmdSet> cmdSet = null;

	// ==========

	static {
		cmdSet = new ArrayList<ExtCmdSet>();

		// 拡張コマンド("FF"等->';')
		for(byte[] pat: SNIFF_RICOHGLEXT) {
			// Two-letter commands end at ';', ESC commands at a space (0x20).
			cmdSet.add(new ExtCmdSet(pat, ';'));
		}
		// 拡張ESCコマンド(1B12xx->空白(0x20))
		for(byte[] pat: SNIFF_RICOHGLEXTESC) {
			cmdSet.add(new ExtCmdSet(pat, 0x20));
		}
	}

	/**
	 *コンストラクタ
	 * @param f 解析対象のファイル
	 */
	public PDLFile(File f) {
		this.file = f;
		this.type = PDLType.UNKNOWN;
		this.isAnalyzed = false;
		this.analyzeSize = MAX_ANALYZE_SIZE;
		this.analyzeData = null;

		// A match position of MAX_ANALYZE_SIZE marks "nothing matched yet".
		this.matchedSniff = new IndexPattern(null, MAX_ANALYZE_SIZE);

		this.startPDLPos = -1;
		this.pjlData = new PJLData();
		this.size = null ;
		this.diffCondition = null ;
		this.headInfo = null;
		this.bValid = true;
	}

	/**
	 * ファイルの解析
	 * @return 　PDL種別
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws SecurityException
	 */
	public PDLType analyze() throws FileNotFoundException, IOException, SecurityException {

		// Counts bytes consumed before the PDL data: leading NUL/CR/LF runs plus each PJL block.
		int PDLSkipSize = 0;

		IndexPattern bestMatch;
		//既にファイルの解析をしていたら終了
		if(isAnalyzed) {
			return this.type ;
		}
		//ファイルがなければ終了
		if(file == null) {
			return this.type ;
		}

		//ファイルからストリームを生成
		FileInputStream fin = null;
		try {
			fin = new FileInputStream(file.getPath());
		} catch (FileNotFoundException e) {
			WebPrintLog.error(CLASS_NAME, "analyze", "Can not find file:"+file.getPath());
			isAnalyzed = true;
			throw e;
		} catch (SecurityException e) {
			WebPrintLog.error(CLASS_NAME, "analyze", "Can not access file:"+file.getPath());
			isAnalyzed = true;
			throw e;
		}

		BufferedInputStream buf = new BufferedInputStream(fin);
		//最初のデータを受取る
		buf.mark(analyzeSize + 1);
		try {
			// Caps the sample at the remaining bytes, e.g. a 500-byte file gives a 500-byte
			// sample.
			analyzeSize = Math.min(buf.available(), analyzeSize);
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "analyze", "Can not open file.");
			isAnalyzed = true;
			throw e;
		}
		analyzeData = new byte[analyzeSize];

		//解析未実行なら行う
		analyzeLoop:
		while(!isAnalyzed){//PDL判定が終わっていなければ

			try {
				// Reads a sample, counts its leading NUL/LF/CR bytes, rewinds and skips them, and
				// repeats until the sample begins with another byte. Example: "\r\n%PDF-" skips 2
				// on the first pass, then breaks with the sample starting at "%PDF-".
				while(true){ //CR,LF,NULLを先頭から読み飛ばす
					buf.mark(analyzeSize + 1);

					//ストリームがある場合
					if(buf.available() > 0 ) { 

						analyzeSize = Math.min(buf.available(), analyzeSize);
						analyzeData = new byte[analyzeSize]; 

						int readSize = buf.read(analyzeData, 0, analyzeSize);

						//ストリームがない場合
						if(readSize== -1){
							WebPrintLog.warning(CLASS_NAME, "analyze", "There is no data!!");
							this.type = PDLType.UNKNOWN;
							isAnalyzed = true;
							break analyzeLoop;
						}
					// ストリームがない場合
					} else {
						// An empty stream gives UNKNOWN and ends analysis.
						WebPrintLog.error(CLASS_NAME, "analyze", "There is no data!!");
						this.type = PDLType.UNKNOWN;
						isAnalyzed = true;
						break analyzeLoop;
					}

					//先頭から0x0,0xa,0xdを読み飛ばす。
					int i=0;
					while(i<analyzeSize 
							&& (analyzeData[i]==NUL||analyzeData[i]==LF||analyzeData[i]==CR)
					){
						i++;
					}

					//0x0,0xa,0xd以外の位置まで
					if(i!=0){
						// Rewinds to the mark taken before this pass's read, so only the counted
						// bytes are skipped.
						buf.reset();
						if(buf.skip(i) != i){
							WebPrintLog.error(CLASS_NAME, "analyze", "can not skip stream!");
						}
						PDLSkipSize += i;
					} else {
						break;
					}
				}
			} catch (IOException e) {
				WebPrintLog.error(CLASS_NAME, "analyze", "can not be found file!!");
				isAnalyzed = true;
				throw e;
			}

			// Each sniffer returns null when nothing matches.
			ArrayList<IndexPattern> igLs = new ArrayList<IndexPattern>();
			igLs.add(analyzePJL());
			igLs.add(analyzeGL());
			igLs.add(analyzeGL2());
			igLs.add(analyzeTIFF());
			igLs.add(analyzePDF());
			igLs.add(analyzePS3());
			// Sentinel with type UNKNOWN at the maximum position; it is kept only when no sniffer
			// matches.
			bestMatch = new IndexPattern(new byte[0], MAX_ANALYZE_SIZE);
			boolean hit = false;
			for(IndexPattern ig: igLs){
				if(ig == null) continue;
				// The lowest offset wins; ties keep the sniffer listed first. Once a PDF match is
				// chosen, later sniffers (PS3) cannot replace it.
				if ((ig.pos < bestMatch.pos) && (bestMatch.type != PDLType.PDF)) {
					bestMatch = ig;
					hit = true;
				}
			}
			if(!hit){
				matchedSniff.type = PDLType.UNKNOWN;
				matchedSniff.pos = PDLSkipSize;
				matchedSniff.pattern = null;
			} else {
				matchedSniff.type = bestMatch.type;
				matchedSniff.pos = PDLSkipSize + bestMatch.pos;
				matchedSniff.pattern = bestMatch.pattern;
			}
			//PJLの場合
			if (bestMatch.type == PDLType.PJL) {
				int startOfBlockPos = bestMatch.pos + bestMatch.pattern.length;

				try {
					buf.reset();
					// Seeks from the start of the sample to just past the PJL signature before
					// PJLData reads the block.
					if(buf.skip(startOfBlockPos) != startOfBlockPos){
						WebPrintLog.error(CLASS_NAME, "analyze", "Can not skip stream!");
					}
				} catch (IOException e) {
					WebPrintLog.error(CLASS_NAME, "analyze", "Can not input stream!");
					throw e;
				}
				// The return value of process is added to the skip count. If PJL names no
				// language, the outer loop runs again and sniffs the bytes after the block.
				PDLSkipSize += startOfBlockPos + pjlData.process(buf); //PJLを無視して再度
				if(pjlData.getPDLType() != PDLType.UNKNOWN){
					matchedSniff.type = pjlData.getPDLType();
					// matchedSniff.pos keeps the PJL signature offset; the pattern text is used
					// only by the log line below.
					matchedSniff.pattern = "ENTER".getBytes();
				} else {
					continue;
				}
			}

			// Counts only the skipped bytes, not the matched signature's offset within the sample.
			startPDLPos = PDLSkipSize + 1;
			this.type = matchedSniff.type;
			isAnalyzed = true;
			//GL/GL2の場合はPJLの解像度を設定する。
			if(PDLType.GL2 == type ||PDLType.GL == type){
				// Only GL and GL2 take the resolution that PJL specified.
				pjlResolution = pjlData.getResolution();
			}

			//GL/GL2のESC拡張に対応
			/* GL2に直接   ESC拡張が入っているケースに対応 */
			/* 拡張コマンド(FFxxxxxx;等) に対応します  */ 
			skipExtraCommand(buf);
		}

		// Drops the sample buffer; it is needed only while sniffing.
		analyzeData = null;

		//-----
		WebPrintLog.info(CLASS_NAME, "analyze", file.getName() + "="	+ type.toString());
		// pattern is non-null whenever a type was found, since both the hit path and the PJL path
		// set it.
		if (type != PDLType.UNKNOWN) {
			WebPrintLog.info(CLASS_NAME, "analyze", " pat:"
					+ new String(matchedSniff.pattern) + ", pos:"
					+ matchedSniff.pos);
		}
		//-----

		//ストリームを開放する
		DataProcessor.closeStream(buf);
		DataProcessor.closeStream(fin);
		
		if(type == PDLType.UNKNOWN) {
			// Even when startPDLPos was set during analysis, UNKNOWN resets it to -1.
			startPDLPos = -1 ;
		}

		return this.type;
	}

	private IndexPattern analyzePJL() {
		IndexPattern igPJl = indexOfData(SNIFF_PJL, FIGUREPAT);
		if (igPJl != null)
			igPJl.setType(PDLType.PJL);

		return igPJl;
	}

	private IndexPattern analyzeGL() {
		IndexPattern igGL = indexOfData(SNIFF_GL, FIGUREPAT);
		if (igGL != null)
			igGL.setType(PDLType.GL);

		return igGL;
	}

	private IndexPattern analyzeGL2() {
		int nOldAnalyzeSize = analyzeSize;
		// Limiting the scan to 2 bytes means the two-byte ESC signatures can only match at offset
		// 0.
		analyzeSize = 2;

		IndexPattern igGL2 = indexOfData(SNIFF_GL2_2, FIGUREPAT);

		analyzeSize = nOldAnalyzeSize;

		if (igGL2 != null) {
			igGL2.setType(PDLType.GL2);
			return igGL2;
		}

		// When no ESC start matched, the longer ESC signatures are searched across the whole
		// sample.
		igGL2 = indexOfData(SNIFF_GL2, FIGUREPAT);
		if (igGL2 != null)
			igGL2.setType(PDLType.GL2);

		return igGL2;
	}

	private IndexPattern analyzeTIFF() {
		IndexPattern igTIFF = indexOfData(SNIFF_TIFF, FIGUREPAT);
		if (igTIFF != null)
			igTIFF.setType(PDLType.TIFF);

		return igTIFF;
	}

	private IndexPattern analyzePDF() {
		IndexPattern igPDF = indexOfData(SNIFF_PDF, FIGUREPAT);
		if (igPDF != null)
			igPDF.setType(PDLType.PDF);

		return igPDF;
	}

	private IndexPattern analyzePS3() {
		IndexPattern igPS = null;

		// The flag picks both the signature set and the active marker: '#' digit runs for the
		// first, '@' whitespace runs for the other.
		if(LanguageRes.getInstance().getDOMPrinter()){ // DOM
			igPS = indexOfData(SNIFF_PS_DOM, FIGUREPAT);
		}else{
			igPS = indexOfData(SNIFF_PS_EXP, WHITESPACE);
		}

		if (igPS != null)
			igPS.setType(PDLType.PS3);

		return igPS;
	}
	
	private boolean isWhitheSpace(byte data){
		// Only space, tab, LF and CR count; form feed and other bytes do not.
		if(data == 0x20 || data == 0x09 || data == 0x0a || data == 0x0d){
			return true;
		}else{
			return false;
		}
	}





	/**
	 * Scans offsets in increasing order and, at each offset, tries the patterns in array order, so
	 * the lowest offset wins and ties go to the earlier pattern. Returns null if nothing matches.
	 * ch selects which marker byte has special meaning; every other pattern byte must match
	 * exactly.
	 */
	private IndexPattern indexOfData(byte sniff[][], byte ch) {
		boolean result = false;
		IndexPattern retIgPat = null;
		
		if(sniff == null){
			WebPrintLog.warning(CLASS_NAME, "indexOfData", "Not match!");
			return null;
		}

		for (int i = 0; i < analyzeSize; i++) {
			for (byte[] patternArray : sniff) {
				int cnt = 0;
				int val = 0;
				// The fit check uses the pattern's literal length, even though markers can match
				// more or fewer bytes.
				if (i + patternArray.length > analyzeSize) continue;

				while (cnt < patternArray.length ) {
					//'#'の場合は数値が連続する
					if(patternArray[cnt] == ch && ch == FIGUREPAT){
						// Example: "%!PS-Adobe-#.#PDF-" against "%!PS-Adobe-3.1PDF-": each '#'
						// consumes one digit, then comparison goes on with the next pattern byte.
						while(i + val < analyzeSize && analyzeData[i + val] >= 48 && analyzeData[i + val] <= 57){
							val++;
						}
						cnt++;
					}
					//'@'の場合はホワイトスペースが連続する
					else if(patternArray[cnt] == ch && ch == WHITESPACE) {
						while(i + val < analyzeSize && isWhitheSpace(analyzeData[i + val])) {
							val++;
						}
						cnt++;
					}

					// Reaching the end of the sample or a byte mismatch fails this pattern at this
					// offset.
					if (i + val >= analyzeSize || analyzeData[i + val] != patternArray[cnt]) {
						result = false;
						break;
					}

					result = true;
					cnt++;
					val++;
				}

				if (result == true) {
					retIgPat = new IndexPattern(patternArray, i);
					return retIgPat ;
				}
			}
		}

		return retIgPat;
	}


	/**
	 * ファイルの取得
	 * @return file　ファイル
	 */
	public File getFile(){
		return file;
	}


	/**
	 * PDLファイルの開始位置の取得
	 * @return startPDLPos　PDLファイルの開始位置
	 */
	public int getStartPDLPos(){
		return startPDLPos;
	}

	/**
	 * プリント条件の差異の有無の取得
	 * @return　プリント条件の差異の有無
	 */
	public Boolean getFileDiff() {
		// Reports true whenever a differing condition has been set.
		return (diffCondition == null) ? Boolean.valueOf(false) : Boolean.valueOf(true);
	}
	
	/**
	 * プリント条件の差異の取得
	 * @return　プリント条件の差異
	 */
	public PrintCondition getDiffCondition(){
		return diffCondition ;
	}
	
	/**
	 * プリント条件の差異のセット
	 * @param pc プリント条件
	 */
	public void setDiffCondition(PrintCondition pc) {
		if(pc == null) {
			this.diffCondition = null ;
		} else if(this.diffCondition == null) {
			// The first non-null condition builds a new PrintCondition; later ones go through
			// cloneCondition on the same held instance.
			this.diffCondition = new PrintCondition(pc) ;
		} else {
			this.diffCondition.cloneCondition(pc) ;
		}
	}
	
	/**
	 * PDLファイルのサイズ取得
	 * @return PDLファイルのサイズ
	 */
	public Long getFileSize() {
		if(size != null) {
			return size ;
		}
		
		// A null file is logged and cached as size 0.
		if(file == null) {
			WebPrintLog.warning(CLASS_NAME, "getFileSize", "File is null.");
			size = 0L ;
		} else {
			size = file.length() ;
		}
		
		return size ;
	}

	/**
	 * PDLファイルが適正かどうかの確認
	 * @return 有効時
	 */
	public boolean isValidFile() {
		return bValid ;
	}
	
	/**
	 * PDLファイルの適正性セット
	 * @param valid 有効時
	 */
	public void setFileValid(boolean valid) {
		// Once marked invalid, the file stays invalid; later true values are ignored.
		if(bValid) {
			bValid = valid ;
		}
	}
	
	public void setHeadInfo(ByteArrayOutputStream os){
		// Stores the caller's stream object itself, not a copy.
		headInfo = os ;
	}
	
	public ByteArrayOutputStream getHeadInfo(){
		return headInfo ;
	}


	/**
	 * 余分のコマンドを読み飛ばす
	 *
	 * @param bufferedStream 入力ストリーム
	 */
	private void skipExtraCommand(BufferedInputStream bufferedStream) {
		if (bufferedStream == null) {
			return;
		}

		// PDL段階一度も認識されていなければ終了
		if (startPDLPos == -1) {
			return;
		}

		// 対象判定は GL/GL2のみ行うものとします
		if ((type != PDLType.GL) && (type != PDLType.GL2)) {
			return;
		}


		int total = 0;
		int delta = 0;
		
		// The mark stands at startPDLPos: after the sample read the stream rewinds to it, and after
		// a PJL block it is already there.
		try{
			bufferedStream.reset();
		}catch(IOException e){
			WebPrintLog.error(CLASS_NAME, "skipExtraCommand", "Error occured when rest input buffer.");
			e.printStackTrace();
		}

		// Each pass consumes one extension command up to its terminator; a pass returning 0 stops
		// the loop.
		do {
			delta = findExtraCommand(cmdSet, bufferedStream);
			total += delta;

		} while(delta != 0);

		// Example: "FF1;MA2;" followed by data skips 4 bytes, then 4, then 0, so total is 8 and
		// startPDLPos goes from 1 to 9.
		startPDLPos += total;
		WebPrintLog.info(CLASS_NAME, "skipExtraCommand", "  skip total " + total + " bytes.");
	}

	// ==========

	/**
	 * ファイル位置から拡張コマンドを読み飛ばす
	 * @param compledSet 拡張コマンドセット
	 * @param bufferedStream 入力ストリーム
	 * @return 読み飛ばしたバイト数
	 */
	private int findExtraCommand(ArrayList<ExtCmdSet> compledSet, BufferedInputStream bufferedStream) {
		if ((compledSet == null) || (bufferedStream == null)) {
			return 0;
		}


		int pos = 0;
		int ch = 0;

		try {
			int nAvailabe = bufferedStream.available();
			// The readlimit equals the remaining bytes, so reset still works after reading to the
			// end.
			bufferedStream.mark(nAvailabe);

			for(ExtCmdSet cmd: compledSet) {
				boolean matched = true;

				// Patterns longer than the remaining data cannot match.
				if (nAvailabe < cmd.pattern.length) {
					continue;
				}

				// パターン比較

				for(int i=0; i<cmd.pattern.length; i++) {

					ch = bufferedStream.read();

					// read returns 0–255 or -1; every pattern byte is below 0x80, so the signed
					// comparison holds, and end of stream never matches.
					if (cmd.pattern[i] != ch) {
						matched = false;
						// Rewinds so the next pattern is compared from the same start.
						bufferedStream.reset();
						break;
					}
				}


				if (matched == true) {

					for(int i=0; i<(nAvailabe - cmd.pattern.length); i++) {
						ch = bufferedStream.read();

						if (cmd.terminator == ch) {
							// The count includes the pattern, the bytes before the terminator, and
							// the terminator itself, e.g. "FF1;" gives 0+... i=1, so 1+2+1=4.
							pos = i + cmd.pattern.length + 1;

							WebPrintLog.info(CLASS_NAME, "findExtraCommand", "  matched: Skip " + pos + " bytes.");
							return pos;
						}
					}

					// With no terminator found, the command is left in place and the next pattern
					// is tried.
					bufferedStream.reset();
				}
			}
		} catch (IOException e) {
			WebPrintLog.error(CLASS_NAME, "findExtraCommand", "Error occured when skip commands.");
			e.printStackTrace();
		}

		// Returns 0 on no match or on an I/O error, which ends skipExtraCommand's loop.
		return 0;
	}


}
