/*
 * Points one product's remote-support setup at a new working directory. It rewrites the Directory
 * and Alias lines of the product's httpsd config to the HiRSA folder inside that directory, and
 * sets hirsa.workingDir in the product's properties file. The options are validated, both files
 * must exist and contain all three target lines, and the directory and its HiRSA folder are
 * created, with mode 755 on Unix, before any line is rewritten. Return codes are 0 for success, 1
 * for bad options or name, 2 for a missing file, a missing line or an uncreatable directory, and
 * 255 for an inactive environment, a failed permission change or a failed rewrite. SetHiRSA also
 * calls this method with its own arguments.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.Common.OSInformation;
import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSAUtil;

import java.io.File;
import java.util.HashMap;

public class WorkDirChange {

    private final String      DIR     = "dir";
    private final String      TYPE    = "type";
    /**
     * Both keys are preloaded with null, and a missing key or a null value counts as an option not
     * given.
     */
    private final HashMap<String, String> opt     = new HashMap<String, String>();
    
    public WorkDirChange() {
        opt.put(DIR, null);
        opt.put(TYPE, null);
    }
    public int workDirChange(String[] args) {
      
        int result = 999;
        
        CommonCommand cc = new CommonCommand();
        // コマンドオプション群の読み込み。
        cc.getOption(args, opt);
        
        // Unlike SetHiRSA, this reads the options before the activity check, but an inactive
        // environment still returns 255 before any validation.
        if ( !cc.isActive() ) {
            CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                    "1", new Object[] { "hcmds.home == null" } );
            return 255;
        }
        
        // チェック
        if ( opt.containsKey( DIR ) == false || opt.get( DIR ) == null || !cc.checkLength( opt.get( DIR ) )
                || opt.containsKey( TYPE ) == false || opt.get( TYPE ) == null ) {
            // エラー
            CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                    "22" );
            String usage = "usage: hcmdshirsadir " + cc.getDelim() + "type ProductName "
                    + cc.getDelim() + "dir workingDir ";
            System.out.println( usage );
            return 1;
        } else {
            //製品名の文字列チェック
            String optionType = (String)opt.get( TYPE );
            String type = HcmdsPPData.getFullName( optionType );
            if ( !CommonCommand.checkType( type ) ) {
                //type文字列エラー
                CommonCommand.printLog( this.getClass().getSimpleName(),
                        "workDirChange", "7130", new Object[] { optionType } );
                return 1;
            }

            File httpFile = new File( cc.getHttpFile( type ) );
            int statusHttpd = FileChange.checkFile( httpFile );
            // Any nonzero checkFile status aborts with 2, so the config and properties files must
            // already exist, for example as copied by SetHiRSA.
            if ( statusHttpd != 0 ) {
                // ファイルを確認できない。
                result = 2;
                return result;
            }
            
            File propFile = new File(cc.getPropFile(type));
            int statusProp = FileChange.checkFile(propFile);
            if(statusProp != 0){
                // ファイルを確認できない。
                result = 2;
                return result;
            }

            File dir = new File( (String)opt.get( DIR ) );
            // The config lines point at this HiRSA subfolder, while the properties file keeps the
            // working directory itself.
            File hirsaDir = new File( dir, "HiRSA" );

            String directoryRegex = "\\s*<Directory\\s*\".*\"\\s*>\\s*";;
            // With dir "/work" and type T, the three new lines are <Directory "/work/HiRSA/" >,
            // Alias /program/HiRSA/T/ "/work/HiRSA/" and hirsa.workingDir=/work.
            String directoryReplace = "<Directory \"" + hirsaDir.getPath()
                    + File.separator + "\" >";
            // \w* limits the product segment of an existing Alias line to word characters.
            String aliasRegex = "\\s*Alias\\s*/program/HiRSA/\\w*/\\s*\".*\"\\s*";
            String aliasReplace = "Alias /program/HiRSA/" + type + "/ \""
                    + hirsaDir.getPath() + File.separator + "\"";

            String workingDirRegex = ".*hirsa.workingDir.*";
            String workingDirReplace =
                "hirsa.workingDir="
                + dir.toString();

            //区切り文字が「/」でない場合は、パス中の「\」を変換する。
            if(!"/".equalsIgnoreCase(File.separator)){
                // Where the separator is a backslash, the config lines get forward slashes, so dir
                // C:\work gives <Directory "C:/work/HiRSA/" >. The properties line instead doubles
                // each backslash, giving hirsa.workingDir=C:\\work, the escaped form used in Java
                // properties files.
                directoryReplace = directoryReplace.replaceAll("\\\\", "/");
                aliasReplace = aliasReplace.replaceAll("\\\\", "/");
                workingDirReplace = workingDirReplace.replaceAll("\\\\", "\\\\\\\\");
            }
            
            // 該当する記述行があるか確認。
            if ( new StringCheck( directoryRegex ).fileChange( httpFile ) != 0 ) {
                // 該当しない。
                CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                        "4", new Object[] { httpFile.getName(),
                                "<Directory >" } );
                result = 2;
                return result;
            }
            if ( new StringCheck( aliasRegex ).fileChange( httpFile ) != 0 ) {
                // 該当しない。
                CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                        "4", new Object[] {
                                httpFile.getName(),
                                "Alias /program/HiRSA/" + type + "/" } );
                result = 2;
                return result;
            }
            if ( new StringCheck( workingDirRegex ).fileChange( propFile ) != 0 ) {
                // 該当しない。
                CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                        "4", new Object[] {
                                propFile.getName(),
                                "hirsa.workingDir" } );
                result = 2;
                return result;
            }
            
            // 以下、共通ロジックの記述。

            CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                    "74", new Object[] { type, dir.getPath() } );

            // 作業ディレクトリの存在チェック。
            if ( !dir.isDirectory() ) {
                // ディレクトリが無い場合は生成する。
                if ( dir.mkdirs() ) {
                    CommonCommand.printLog( this.getClass().getSimpleName(),
                            "workDirChange", "20", new Object[] { dir.getPath() } );
                } else {
                    // エラー
                    CommonCommand.printLog( this.getClass().getSimpleName(),
                            "workDirChange", "12", new Object[] { dir.getPath() } );
                    result = 2;
                    return result;
                }
            }

            // HiRSAディレクトリの存在チェック。
            if ( !hirsaDir.isDirectory() ) {
                // The HiRSA folder is created separately because dir may already exist without it.
                if ( hirsaDir.mkdirs() ) {
                    CommonCommand.printLog( this.getClass().getSimpleName(),
                            "workDirChange", "20", new Object[] { hirsaDir.getPath() } );
                } else {
                    CommonCommand.printLog( this.getClass().getSimpleName(),
                            "workDirChange", "12", new Object[] { hirsaDir.getPath() } );
                    result = 2;
                    return result;
                }
            }
            
            //予め、HiRSAディレクトリのパーミッションを変更しておく。
            if(OSInformation.isUnix()){
                // On Unix the mode is set to 755 on every run, even when the folder already
                // existed; a failure returns 255.
                if (!HiRSAUtil.changeModeDir(hirsaDir.getAbsolutePath(), "755")){
                    //予期せぬエラー
                    CommonCommand.printLog(this.getClass().getSimpleName(), "workDirChange", "7122", new Object[]{hirsaDir.getAbsolutePath()});
                    result = 255;
                    return result;
                }
            }//いまのところwindowsでは権限関係の処理をしていない。
            
            // Read before the properties file is rewritten, so message 24 reports the previous
            // working directory.
            String worlingDir = cc.getworlingDir(type);

            // The three rewrites run in order, and any failure returns 255 at once, leaving
            // earlier rewrites in place.
            int statusDirectory = new StringChange( directoryRegex,
                    directoryReplace ).fileChange( httpFile );
            if ( statusDirectory != 0 ) {
                CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                        "26", new Object[] { httpFile.getName() } );
                result = 255;
                return result;
            }

            int statusAlias = new StringChange( aliasRegex, aliasReplace )
                    .fileChange( httpFile );
            if ( statusAlias != 0 ) {
                CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                        "26", new Object[] { httpFile.getName() } );
                result = 255;
                return result;
            }

            int statusWorkingDir = new StringChange( workingDirRegex,
                    workingDirReplace ).fileChange( propFile );
            if ( statusWorkingDir != 0 ) {
                CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                        "26", new Object[] { httpFile.getName() } );
                result = 255;
                return result;
            }

            CommonCommand.printLog( this.getClass().getSimpleName(), "workDirChange",
                    "75", new Object[] { type } );

            //以前のworkingディレクトリがあれば、メッセージを出す。
            if(worlingDir != null && !worlingDir.equalsIgnoreCase("")){
                CommonCommand.printLog(this.getClass().getSimpleName(), "workDirChange", "24", new Object[]{worlingDir});
            }
            
            return 0;
        }

    }
    
    public static void main(String[] args) {
        WorkDirChange wdc = new WorkDirChange();
        
        CommonCommand.initLog("hcmdshirsadir");
        
        int out = wdc.workDirChange(args);
        // printLastSentence reports the code that becomes the exit status.
        CommonCommand.printLastSentence(out);
        
        System.exit( out );
    }

}
