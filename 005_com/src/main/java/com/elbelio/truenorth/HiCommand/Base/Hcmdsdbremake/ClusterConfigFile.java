package com.elbelio.truenorth.HiCommand.Base.Hcmdsdbremake;

import com.elbelio.truenorth.HiCommand.Base.Common.InitializeFile;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * クラスタ構成定義ファイル
 */
public class ClusterConfigFile extends InitializeFile {
    
    /**
     * クラスタ構成定義ファイルを読み込む
     * @param clusterConfigFilePath クラスタ構成定義ファイルのフルパス
     * @throws FileNotFoundException ファイルが存在しない
     * @throws IOException ファイルが読み込めない
     * @throws SecurityException セキュリティマネージャがこの読み書きを許可しない場合
     */
    public ClusterConfigFile(String clusterConfigFilePath) throws FileNotFoundException, IOException, SecurityException {
        // Parsing and any file errors are left to InitializeFile; this class adds no keys or
        // checks of its own.
        super(clusterConfigFilePath);
    }
}
