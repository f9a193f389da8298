/*
 * Installs remote-support files for one product. It validates the type and dir options and
 * verifies the common config, the default password file and two sample files, then copies the
 * samples to the product's config and properties paths. It then reruns the same arguments through
 * WorkDirChange to write the working directory into those copies, and calls HiRSASetup.setup to
 * add the config link. Return codes are 0 for success, 1 for bad options or product name, 2 for a
 * missing file, a refused overwrite or a directory that cannot be made, and 255 for an inactive
 * environment or a failing later step.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;

import java.io.File;
import java.util.HashMap;

public class SetHiRSA {
    
    // cmd options
    private final String      DIR  = "dir";
    private final String      TYPE = "type";
    /**
     * Filled by CommonCommand.getOption. The constructor preloads both keys with null, and
     * setHiRSA treats a missing key or a null value as an option not given.
     */
    private final HashMap<String, String> opt  = new HashMap<String, String>();
    
    public SetHiRSA() {
        opt.put(DIR, null);
        opt.put(TYPE, null);
    }
    
    public int setHiRSA(String[] args) {
        
        int result = 999;
        
        CommonCommand cc = new CommonCommand();
        
        // The activity check runs before options are read, so an inactive environment returns 255
        // even when the arguments are also bad.
        if (!cc.isActive()) {
            CommonCommand.printLog("SethiRSA", "setHiRSA", "1", new Object[] {
                "hcmds.home == null"
            });
            return 255;
        }
        
        // コマンドオプション群の読み込み。
        cc.getOption(args, opt);
        
        // チェック
        if (!opt.containsKey(TYPE) || opt.get(TYPE) == null || !opt.containsKey(DIR) || opt.get(DIR) == null || !cc.checkLength(opt.get(DIR))) {
            // エラー
            CommonCommand.printLog("SethiRSA", "setHiRSA", "22");
            // Reached when type or dir is missing or dir fails checkLength; usage is printed and 1
            // is returned.
            System.out.println("usage: hcmdssethirsa " + cc.getDelim() + "type ProductName " + cc.getDelim() + "dir workingDir ");
            result = 1;
            return result;
        }
        
        else {
            
            String optionType;
            optionType = (String) opt.get(TYPE);
            
            // 製品名の文字列チェック
            String type = HcmdsPPData.getFullName(optionType);
            // The name is mapped by HcmdsPPData.getFullName and checked in that form, while the
            // error message shows the option exactly as typed.
            if (!CommonCommand.checkType(type)) {
                // type文字列エラー
                CommonCommand.printLog("SethiRSA", "setHiRSA", "7130", new Object[] {
                    optionType
                });
                result = 1;
                return result;
            }
            
            // 共通コンフィグファイルの確認
            int statusCm = FileChange.checkFile(new File(cc.getHttpCommonFile()));
            // Any nonzero checkFile status, 92 and 93 included, aborts with 2 here, unlike
            // HiRSAUnsetup, which accepts 92.
            if (statusCm != 0) {
                // ファイルを確認できない。
                result = 2;
                return result;
            }
            
            // パスワードファイル
            int statusDt = FileChange.checkFile(new File(cc.getHttpDefPassFile()));
            if (statusDt != 0) {
                // ファイルを確認できない。
                result = 2;
                return result;
            }
            
            File httpSampleFile = new File(cc.getBasePath() + SEP + "sample" + SEP + "httpsd" + SEP + "conf" + SEP + "remotesupportassistant_sample.conf");
            
            int hsf = FileChange.checkFile(httpSampleFile);
            if (hsf != 0) {
                // ファイルを確認できない。
                result = 2;
                return result;
            }
            
            File propSampleFile = new File(cc.getBasePath() + SEP + "sample" + SEP + "conf" + SEP + "hirsa_sample.properties");
            
            int psf = FileChange.checkFile(propSampleFile);
            if (psf != 0) {
                // ファイルを確認できない。
                result = 2;
                return result;
            }
            
            // ファイル生成先のディレクトリ。
            File propFile = new File(cc.getPropFile(type));
            File propDir = propFile.getParentFile();
            if (!propDir.isDirectory()) {
                // mkdir creates only the last directory level, so the parent of propDir must
                // already exist; the working directory below uses mkdirs instead.
                if (propDir.mkdir()) {
                    // OK
                } else {
                    // エラー
                    CommonCommand.printLog("SetHiRSA", "setHiRSA", "12", new Object[] {
                        propDir.getPath()
                    });
                    result = 2;
                    return result;
                }
            }
            
            File httpFile = new File(cc.getHttpFile(type));
            // The overwrite question is asked for the config file before the properties file;
            // refusing either returns 2 before any file is written.
            if (httpFile.isFile()) {
                // 既存のファイルがある場合は、上書きするかを問い合わせる。
                if (!cc.checkOverWrite(httpFile)) {
                    // 上書きしない場合はインストール中止。
                    result = 2;
                    return result;
                }
            }
            
            // 既にプロパティファイルが存在する場合。
            if (propFile.isFile()) {
                // 上書きするかを問い合わせる。
                if (!cc.checkOverWrite(propFile)) {
                    // 上書きしない場合はインストール中止。
                    result = 2;
                    return result;
                }
            }
            
            CommonCommand.printLog("SethiRSA", "setHiRSA", "80", new Object[] {
                type
            });
            
            // 以下、共通ロジック部
            
            // 作業ディレクトリの存在チェック。
            File dir = new File((String) opt.get(DIR));
            if (!dir.isDirectory()) {
                // ディレクトリが無い場合は生成する。
                if (dir.mkdirs()) {
                    CommonCommand.printLog("SethiRSA", "setHiRSA", "20", new Object[] {
                        dir.getPath()
                    });
                } else {
                    // エラー
                    CommonCommand.printLog("SethiRSA", "setHiRSA", "12", new Object[] {
                        dir.getPath()
                    });
                    result = 2;
                    return result;
                }
            }
            
            // 作業ディレクトリ文字列の取得。
            String worlingDir = cc.getworlingDir(type);
            
            // コンフィグファイルとプロパティファイルの生成。
            try {
                // The previous working directory was read just above, before these copies replace
                // the properties file, so message 24 can report it at the end. If the second copy
                // fails, the first copy stays in place and 255 is returned.
                cc.copyFile(httpSampleFile, httpFile);
                cc.copyFile(propSampleFile, propFile);
            } catch (Exception e) {
                CommonCommand.printLog("SethiRSA", "setHiRSA", e);
                result = 255;
                return result;
            }
            
            // 実行ディレクトリの記述。
            WorkDirChange wdc = new WorkDirChange();
            // WorkDirChange parses the same args again, so they must carry the same type and dir
            // options. It needs both copied files to exist, which is why it runs only after the
            // copies.
            if (wdc.workDirChange(args) != 0) {
                // NG
                CommonCommand.printLog("SethiRSA", "setHiRSA", "16", new Object[] {
                    "hcmdshirsadir"
                });
                result = 255;
                return result;
            }
            
            // コンフィグファイルへのリンクを設置。
            HiRSASetup hs = new HiRSASetup();
            // Takes the base path and the full product name; any nonzero state is logged and
            // turned into 255.
            int state = hs.setup(cc.getBasePath(), type);
            if (state != 0) {
                CommonCommand.printLog("SethiRSA", "setHiRSA", "1", new Object[] {
                    "state = ".concat("" + state)
                });
                result = 255;
                return result;
            }
            
            CommonCommand.printLog("SethiRSA", "setHiRSA", "81", new Object[] {
                type
            });
            
            // 以前のworkingディレクトリが記述されていれば、メッセージを出す。
            if (worlingDir != null && !worlingDir.equalsIgnoreCase("")) {
                CommonCommand.printLog("SethiRSA", "setHiRSA", "24", new Object[] {
                    worlingDir
                });
            }
            
            result = 0;
            return result;
        }
    }
    
    public static void main(String[] args) {
        
        SetHiRSA shirsa = new SetHiRSA();
        // initLog runs before setHiRSA so its messages go to the hcmdssethirsa log, and
        // printLastSentence reports the code that becomes the exit status.
        CommonCommand.initLog("hcmdssethirsa");
        int out = shirsa.setHiRSA(args);
        
        CommonCommand.printLastSentence(out);
        
        System.exit(out);
    }
    
    private static final String SEP = File.separator;
}
