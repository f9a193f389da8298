/*
 * Removes the remote-support setup for one product named with the type option, or, with the all
 * option, for every installed product followed by HBase. For one product it validates the name,
 * checks the common config and runs HiRSAUnsetup.unsetup2 on the base path. It then deletes the
 * product's config, properties and password files. Return codes are 0 for success, 1 for bad
 * options or name, 2 for a missing common config, and 255 for an inactive environment or a failed
 * unsetup.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import com.elbelio.truenorth.HiCommand.Base.Common.HcmdsPPData;
import com.elbelio.truenorth.HiCommand.Base.HiRSA.HiRSAUtil;

import java.io.File;
import java.util.HashMap;

public class UnsetHiRSA {

    private final String TYPE = "type";
    private final String ALL = "all";
    /**
     * The constructor preloads both keys with null. Each recursive call below uses a new instance,
     * so it gets its own map.
     */
    private final HashMap<String, String> opt = new HashMap<String, String>();

    public UnsetHiRSA() {
        opt.put(TYPE, null);
        opt.put(ALL, null);
    }

    public int unsetHirsa(String[] args){

        CommonCommand cc = new CommonCommand();
        int result = 999;
        
        if ( !cc.isActive() ) {
            CommonCommand.printLog( this.getClass().getSimpleName(), "unsetHiRSA",
                    "1", new Object[] { "hcmds.home == null" } );
            return 255;
        }

        // コマンドオプション群の読み込み。
        cc.getOption(args, opt);

        // チェック
        if (opt.containsKey(ALL) == true) {
            
            // all と type は同時に指定してはいけない。
            if (opt.containsKey(TYPE) == true) {
                // エラー
                CommonCommand.printLog( this.getClass().getSimpleName(), "unsetHiRSA",
                        "22" );
                // type given together with all is rejected with usage and 1 before any product is
                // touched.
                System.out.println( "usage: hcmdsunsethirsa {{ " + cc.getDelim()
                        + "type ProductName }| " + cc.getDelim() + "all}" );
                result = 1;
                return result;
            }
            
            // オプションの区切り文字を取得する。
            String dlm = cc.getDelim();
            
            // Starts at 0 so that HBase is still processed when no installed product names are
            // returned.
            int statusU = 0;
            
            Object[] installedPPNames = HiRSAUtil.getInstalledPPNames();
            if(installedPPNames != null) {
                for(int i = 0; i < installedPPNames.length; i++){
                    // Rebuilds a command line with the current delimiter, for example "-type" and
                    // the name when the delimiter is "-", and runs it through the single-product
                    // branch.
                    String[] argsPNS = { dlm + TYPE , (String)installedPPNames[i]};
                    statusU = new UnsetHiRSA().unsetHirsa(argsPNS);
                    // The loop stops at the first nonzero status; HBase is then skipped and that
                    // status is returned.
                    if(statusU != 0){
                        break;
                    }
                }
            }
            if(statusU == 0){
                String[] argsPNS = { dlm + TYPE , "HBase"};
                statusU = new UnsetHiRSA().unsetHirsa(argsPNS);
            }
            return statusU;
        }
        
        else if(opt.containsKey(TYPE) && opt.get(TYPE) != null) {
            
            String optionType = (String)opt.get(TYPE);
            
            //製品名の文字列チェック
            String type = HcmdsPPData.getFullName(optionType);
            if ( !CommonCommand.checkType( type ) ) {
                //type文字列エラー
                CommonCommand.printLog( this.getClass().getSimpleName(),
                        "unsetHiRSA", "7130", new Object[] { optionType } );
                return 1;
            }

            //共通コンフィグファイルの確認
            int statusCm = FileChange.checkFile( new File( cc
                    .getHttpCommonFile() ) );
            // Only the common config is checked here, so the product's own files may already be
            // absent; their deletion below ignores failure.
            if ( statusCm != 0 ) {
                //ファイルを確認できない。
                result = 2;
                return result;
            }

            CommonCommand.printLog( this.getClass().getSimpleName(),
                    "unsetHiRSA", "82", new Object[] { type } );

            // Read before any file is deleted, so the old working directory can still be reported
            // in message 24 at the end.
            String worlingDir = cc.getworlingDir(type);

            //基本共通ロジック
            HiRSAUnsetup hu = new HiRSAUnsetup();
            int unsetup = hu.unsetup2( cc.getBasePath(), type );
            // On a nonzero unsetup, the product files are left in place and 255 is returned.
            if ( unsetup != 0 ) {
                CommonCommand.printLog( this.getClass().getSimpleName(),
                        "unsetHiRSA", "16", new Object[] { "state = "
                                + unsetup }
                );
                result = 255;
                return result;
            }

            //これ以降の処理は、基本共通ロジック完了の後に行う。
            
            File httpFile = new File( cc.getHttpFile( type ) );
            // The results of deleting the config and properties files are ignored; only a
            // successful password file deletion is logged.
            httpFile.delete();
            
            //propertiesファイルの削除。
            File propFile = new File(cc.getPropFile(type));
            propFile.delete();

            // パスワードファイルの削除。
            File httpHplasswdFile = new File( cc.getHttpPassFile( type ) );
            if ( httpHplasswdFile.delete() ) {
                CommonCommand.printLog( this.getClass().getSimpleName(),
                        "unsetHiRSA", "18", new Object[] { httpHplasswdFile
                                .getName() } );
            }

            CommonCommand.printLog( this.getClass().getSimpleName(),
                    "unsetHiRSA", "83", new Object[] { type } );
            
            //対象のworkingディレクトリが記述されているなら、メッセージを出す。
            if(worlingDir != null && !worlingDir.equalsIgnoreCase("")){
                CommonCommand.printLog(this.getClass().getSimpleName(), "unsetHiRSA", "24", new Object[]{worlingDir});
            }
            
            return 0;

        } else {
            // エラー
            CommonCommand.printLog( this.getClass().getSimpleName(), "unsetHiRSA",
                    "22" );
            String usage = "usage: hcmdsunsethirsa {{ " + cc.getDelim() + "type ProductName }| "
                    + cc.getDelim() + "all}";
            System.out.println( usage );
            // Reached when neither all nor a non-null type was given.
            return 1;
        }
    }

    public static void main(String[] args) {
        UnsetHiRSA uhirsa = new UnsetHiRSA();
        
        CommonCommand.initLog( "hcmdsunsethirsa" );
        
        int out = uhirsa.unsetHirsa( args );
        
        // printLastSentence reports the code that becomes the exit status.
        CommonCommand.printLastSentence( out );

        System.exit( out );
    }
}
