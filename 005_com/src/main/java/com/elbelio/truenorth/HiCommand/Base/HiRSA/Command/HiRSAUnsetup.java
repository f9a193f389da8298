/*
 * Removes a product's remote-support Include line from the shared remotesupportassistant.conf
 * under the given base path, returning 0 on success or a nonzero status that main passes on as the
 * exit code. checkBaseVersion picks the route. When it is true, only the shared conf file is
 * edited. When it is false, httpsd.conf, the shared conf and the htpasswd file are checked first;
 * then the product Include is removed from the shared conf, the generic Include is removed from
 * httpsd.conf and the htpasswd file is deleted, stopping at the first nonzero step.
 */
package com.elbelio.truenorth.HiCommand.Base.HiRSA.Command;

import java.io.File;

public class HiRSAUnsetup {
    
    /**
     * Returns true for every input, so unsetup2 takes the shared-conf-only branch unless a
     * subclass overrides this protected method.
     */
    protected boolean checkBaseVersion(String hicommand) {
        return true;
    }
    
    
    public int unsetup2(String hicommand, String type) {
        
        int result = 255;
        
        // Each pattern must match a whole line, because StringDelete tests with String.matches.
        // The leading [#]* lets a commented-out Include match too, so for type T a line such as
        // "#Include conf/remotesupportassistant_T.conf" is removed. The dots are unescaped and
        // match any character.
        String baseEntry = "[#]*.*Include.*conf/remotesupportassistant_" + type + ".conf.*";
        String nongaEntry = "[#]*.*Include.*conf/remotesupportassistant.conf.*";
        String gaEntry = "[#]*.*Include.*conf/remotesupportassistant_.*.conf.*";
        
        File fileHttpsd = new File(hicommand + SEP + "httpsd" + SEP + "conf" + SEP + "httpsd.conf");
        File fileBase = new File(hicommand + SEP + "httpsd" + SEP + "conf" + SEP + "remotesupportassistant" + ".conf");
        File fileHtpasswd = new File(hicommand + SEP + "httpsd" + SEP + "conf" + SEP + "." + "remotesupportassistant" + "_htpasswd");
        
        int status = -1;
        if (this.checkBaseVersion(hicommand)) {
            // コンフィグファイル内の設定を削除
            status = FileChange.checkFile(fileBase);
            // A checkFile status of 0 edits the file, 92 counts as success with no edit, 93 is
            // kept as is, and any other value becomes 1; any nonzero result from the delete also
            // becomes 1.
            if (status == 0) {
                status = new StringDelete(baseEntry).fileChange(fileBase);
                if (status != 0) {
                    // 失敗
                    status = 1;
                }
                
            } else if (status == 92) {
                status = 0;
                
            } else if (status != 93) {
                // 失敗
                status = 1;
            }
            
        } else {
            
            int hs = FileChange.checkFile(fileHttpsd);
            // In this branch each of the three files is checked up front, and a 93 from any of
            // them returns at once, before any file is changed.
            if (hs == 93) {
                // 失敗
                return hs;
            }
            int baseFile = FileChange.checkFile(fileBase);
            if (baseFile == 93) {
                // 失敗
                return baseFile;
            }
            int htpasswdFile = FileChange.checkFile(fileHtpasswd);
            if (htpasswdFile == 93) {
                // 失敗
                return htpasswdFile;
            }
            
            // コンフィグファイル内の設定を削除
            status = FileChange.checkFile(fileBase);
            if (status == 0) {
                status = new StringDelete(baseEntry).fileChange(fileBase);
                if (status != 0) {
                    // 失敗
                    status = 1;
                }
                
            } else if (status == 92) {
                status = 0;
                
            } else if (status != 93) {
                // 失敗
                status = 1;
            }
            if (status != 0) {
                return status;
            }
            
            // httpsd.confファイル内の設定を削除
            status = FileChange.checkFile(fileHttpsd);
            if (status == 0) {
                status = new StringDelete(nongaEntry).fileChange(fileHttpsd);
                if (status != 0) {
                    // 失敗
                    status = 1;
                }
                
            } else if (status == 92) {
                status = 0;
                
            } else if (status != 93) {
                // 失敗
                status = 1;
            }
            if (status != 0) {
                return status;
            }
            
            // パスワードファイルの削除
            status = FileChange.checkFile(fileHtpasswd);
            if (status == 0) {
                // The return value of File.delete sets the status: 0 when the file was removed, 1
                // otherwise.
                if (fileHtpasswd.delete()) {
                    // 成功
                    status = 0;
                } else {
                    // 失敗
                    status = 1;
                }
            } else if (status == 92) {
                status = 0;
                
            } else if (status != 93) {
                // 失敗
                status = 1;
            }
        }
        
        result = status;
        
        return result;
    }
    
    public static void main(String[] args) {
        // Exactly two arguments are needed, the base path and the product name; any other count
        // exits with 1 and does nothing.
        if (args.length != 2) System.exit(1);
        // 引数はHICOMMANDパスとプロダクト名。
        System.exit(new HiRSAUnsetup().unsetup2(args[0], args[1]));
    }
    
    private static final String SEP = File.separator;
}
