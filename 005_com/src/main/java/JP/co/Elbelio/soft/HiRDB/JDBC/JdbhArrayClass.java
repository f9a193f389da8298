/*
 * Turns one array-column value, delivered as two byte buffers, into a java.sql.Array. The first
 * buffer holds a 4-byte indicator for the whole value and then 2 bytes per element saying whether
 * that element is null. The second buffer holds the element data, in a slot layout chosen by the
 * native type code. The constructor decodes both buffers once into per-element byte arrays and
 * null flags, so later calls only read that decoded state. getArray converts a range of elements
 * into a typed Java array through the data converter, and getResultSet wraps the same state in a
 * JdbhResultArrayClass and a new JdbcDbpsvResultSet; both refuse to run once the parent result set
 * is closed, while the Map overloads and free always throw.
 */
package JP.co.Elbelio.soft.HiRDB.JDBC;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Map;

/**
 * JdbhArrayClass.java
 * 配列ﾃﾞｰﾀ用 Array 実装クラス
 */
class JdbhArrayClass implements Array
{
    // コネクションオブジェクト
    private JdbcDbpsvConnection             mp_Con;

    // カラム名
    private String                          mp_col_name;        
    // データ型
    private int                             mp_sql_type;        
    // データ型名
    private String                          mp_sql_type_name;   
    // データ型(Native) 
    private byte                            mp_native_type;     
    // 最大長
    private int                             mp_length;          
    // 精度
    private int                             mp_precision;       
    // 位取り
    private int                             mp_scale;           
    // NULL 許容                     
    private int                             mp_nullable;        
    // 各要素の情報コード(byte)情報部
    private byte                            mp_element_data[];  
    // 各要素の情報コード(boolean)情報部
    private boolean                         mp_element_Ind[];   
    // 全ﾃﾞｰﾀ NULL 判定フラグ
    private int                             mp_all_data_ind;    
    // 総要素数
    private int                             mp_all_element_num; 
    // 各要素のﾃﾞｰﾀ
    private byte                            mp_col_data[][];    
    // その他より取得       
    private int                             mp_rs_type;
    /**
     * Like mp_rs_type above it, this value is never read here except to be handed unchanged to the
     * JdbhResultArrayClass and the JdbcDbpsvResultSet that getResultSetBody builds.
     */
    private int                             mp_rs_cnry;
    /**
     * Converts one element's raw bytes into a String, number, Boolean or date/time value in
     * getArrayBody. Most calls receive the native type code, the target JDBC type, the bytes, the
     * precision and the scale; the date/time calls receive no precision or scale.
     */
    private JdbcDbpsvDataConverter          mp_DataConv;
    /**
     * Only passed on to the JdbhResultArrayClass constructor in getResultSetBody; no method here
     * calls it.
     */
    private JdbcDbpsvResult                 mp_Result;
    /**
     * Parent result set. getArrayBody and getResultSetBody throw KFPJ20621 once it reports closed,
     * and getResultSetBody copies its statement, fetch direction and fetch size into each result
     * set it creates.
     */
    private JdbcDbpsvResultSet              mp_ResultSet;
    // コネクションよりデバックフラグを取得(デバック用)
    private JdbcDbpsvTrace                 mp_PublicTrace;


    /**
    * JdbhArrayClass
    * コンストラクタ
    *
    */
    public JdbhArrayClass(
                        JdbcDbpsvConnection       Con             
                      , String                    col_name        
                      , int                       sql_type        
                      , String                    sql_type_name   
                      , byte                      native_type     
                      , int                       length          
                      , int                       precision       
                      , int                       scale           
                      , int                       nullable        
                      , byte                      o_element_data[]   
                      , byte                      data[]   
                      , int                       rs_type         
                      , int                       rs_cnry         
                      , JdbcDbpsvDataConverter    DataConv        
                      , JdbcDbpsvResult           Result          
                      , JdbcDbpsvResultSet        ResultSet
                      ) throws SQLException
    {
        // The constructor decodes everything up front, so later calls only read mp_col_data and
        // mp_element_Ind. o_element_data is kept by reference in mp_element_data. data is only
        // read during construction, and each element's bytes are copied out of it into a new
        // array.
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.JdbhArrayClass]");
        }

        // コネクションオブジェクト
        mp_Con           = Con;            
        // カラム名
        mp_col_name      = col_name;       
        // データ型
        mp_sql_type      = sql_type;       
        // データ型名
        mp_sql_type_name = sql_type_name;  
        // データ型(HiRDB) 
        mp_native_type   = native_type;    
        // 最大長
        mp_length        = length;         
        // 精度
        mp_precision     = precision;      
        // 位取り
        mp_scale         = scale;          
        // NULL 許容                 
        mp_nullable      = nullable;       
        // 各要素の情報コード
        mp_element_data  = o_element_data; 
        // その他より取得
        mp_rs_type       = rs_type;        
        // These are stored only for the objects built later; the parse below reads native_type,
        // length and precision from the parameters, not from these fields.
        mp_rs_cnry       = rs_cnry;        
        mp_DataConv      = DataConv;       
        mp_Result        = Result;         
        mp_ResultSet     = ResultSet;      
                       
        // コネクションよりデバックフラグを取得(デバック用)
        mp_PublicTrace = Con.m_PublicTrace;

        // Ends as the element count read from the data header. It stays 0 when the whole value is
        // null, when the native type is not handled, or when reading the count runs off the end of
        // data. It later sizes mp_element_Ind and becomes mp_all_element_num.
        int element_num = 0;
        // Read position in data. Every branch advances it by exactly one full slot per element,
        // whether the element is null or not, so the next element always starts at its own slot
        // boundary.
        int data_cnt    = 0;
        // Read position in mp_element_data. Bytes 0 to 3 hold the whole-value indicator and each
        // element then takes two bytes, so element i's indicator starts at 4 + 2 * i; the
        // per-element reads below keep that pairing in step with the data reads.
        int element_cnt = 0;

        // A read past the end of either buffer jumps to the catch below and stops parsing.
        // mp_col_data then keeps the elements decoded so far and null in every slot not reached.
        try
        {
            // 全ﾃﾞｰﾀ ﾈﾙﾁｪｯｸ
            mp_all_data_ind = ((( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                    | ( mp_element_data[element_cnt++] & 0x00ff )) << 8
                                    | ( mp_element_data[element_cnt++] & 0x00ff )) << 8
                                    | ( mp_element_data[element_cnt++] & 0x00ff );

            // The four indicator bytes are combined big-endian, so the value is negative only when
            // the first byte's top bit is set. For example, FF FF FF FF gives -1 and marks the
            // whole array null, while 00 00 00 00 gives 0 and counts as present.
            if( mp_all_data_ind < 0 )
            {
                // NULL
                mp_col_data     = null;
                // The indicator is recoded to 1 for a null array and 2 for a present one; isNull
                // tests for exactly 1.
                mp_all_data_ind = 1;
                // Returning here skips both the data parse and the per-element flag loop. For a
                // null array, mp_element_Ind stays null, mp_all_element_num stays 0 and
                // mp_col_data is null.
                return;
            }
            else
            {
                mp_all_data_ind = 2;
            }

            // The slot layout in data depends on the unsigned native type code. Each handled group
            // reads a 4-byte big-endian element count first; the 0xe0 and 0xe1 group skips four
            // bytes before it. Codes not listed fall to default.
            switch( native_type & 0xff )
            {
            
                // Variable-length group. Each slot holds a 2-byte byte length, then the element
                // bytes, then padding up to a fixed slot size derived from the maximum length.
                case 0xa0 :
                case 0xa1 :
                case 0xc0 :
                case 0xc1 :
                    //データ部の解析--------------------------------------------
                    // 先頭4byte:要素数
                    // 各要素: 2byte:実データ部の長さ + 格納データ
                    //         (領域長は 最大長 + 2 を偶数境界に揃えた長さ)
                    //------------------ 4byte:要素数
                    int               element_size   = 0;
                    int               size           = 0;
                    // Element count, big-endian over four bytes. Each byte is masked with 0xff
                    // before shifting so that a byte with its top bit set cannot sign-extend into
                    // the higher bits.
                    element_num = ((( data[data_cnt++] & 0x00ff ) << 8
                                        | ( data[data_cnt++] & 0x00ff )) << 8
                                        | ( data[data_cnt++] & 0x00ff )) << 8
                                        | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data   = new byte[ element_num ][];
                    // Slot size is the maximum length plus the 2-byte length prefix, rounded up to
                    // an even number. Length 5 gives 7 and then 8; length 6 gives 8 and stays 8.
                    element_size  = length + 2;
                    element_size  = element_size
                                  + ( element_size % 2 );
                    
                    // The loop walks both buffers in step: two indicator bytes and one data slot
                    // per element.
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        // Two indicator bytes per element, combined big-endian and cast to short.
                        // A first byte with its top bit set makes the value negative, and that is
                        // the null test that follows.
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );

                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            // A null element still occupies a whole slot in data, so the full slot
                            // is skipped without reading its length prefix.
                            mp_col_data [i] = null;
                            data_cnt       += element_size;
                            continue;
                        }
                        // データ部の長さ
                        size = 
                            ( short )( ( short )(data[data_cnt++] & 0x00ff ) << 8
                                     |  ( short )(data[data_cnt++] & 0x00ff ));

                        // size is the actual length taken from the prefix and may be less than the
                        // maximum; only that many bytes are copied, so element arrays in this
                        // group can differ in length.
                        mp_col_data [i] = new byte[ ( short ) size ];
                        // arraycopy does not move data_cnt, which is why the next statement
                        // advances it past the copied bytes and the padding.
                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        // Skips the copied bytes plus the unused tail of the slot. With a slot of
                        // 8 and a size of 3, the prefix took 2 and the data 3, and 8 - (3 + 2) = 3
                        // more bytes are skipped, landing on the next slot.
                        data_cnt = data_cnt + mp_col_data[i].length
                                            + ( element_size - ( size + 2 ) );
                    }
                    break;

                // Fixed-length group. Each slot is exactly length bytes followed by one extra byte
                // that is skipped, for null and present elements alike.
                case 0xa4 :
                case 0xa5 :
                case 0xc4 :
                case 0xc5 :
                case 0x7c :
                case 0x7d :
                    //データ部の解析--------------------------------------------
                    // 各要素: 最大長分の格納データ + 1byte
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    element_num = ((( data[data_cnt++] & 0x00ff ) << 8
                                        | ( data[data_cnt++] & 0x00ff )) << 8
                                        | ( data[data_cnt++] & 0x00ff )) << 8
                                        | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data = new byte[element_num][];
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            // A null element skips the same length + 1 bytes that a present one
                            // consumes.
                            data_cnt       += length + 1;
                            continue;
                        }

                        // No length prefix is read for this group, so every present element is
                        // copied at the full maximum length.
                        mp_col_data [i] = new byte[ length ];
                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                        // Steps over the one trailing byte after each element's data.
                        data_cnt++;
                    }
                    break;

                // Same slot shape as the first group, but the 2-byte prefix counts two-byte
                // characters rather than bytes.
                case 0xb0 :
                case 0xb1 :
                    //データ部の解析--------------------------------------------
                    //------------------ 4byte:要素数
                    //------------------ 2byte:実データ部の長さ(文字数)
                    ////////////////////////////////////////////////////////////
                    size           = 0;
                    element_num = 
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data   = new byte[element_num][];
                    // Rounded exactly as in the first group: length 9 gives 11 and then 12.
                    element_size  = length + 2;
                    element_size  = element_size + ( element_size % 2 );
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += element_size;
                            continue;
                        }

                        // The prefix read here is a character count. It is doubled before the
                        // copy, so a prefix of 3 copies 6 bytes, and the padding skip afterwards
                        // uses the doubled size.
                        size = 
                            ( short )( ( short )(data[data_cnt++] & 0x00ff ) << 8|
                                       ( short )(data[data_cnt++] & 0x00ff ) );
                        // 2byte 文字単位の長さをバイト数に変換
                        size = ( short )( size * 2 );

                        mp_col_data [i] = new byte[ ( short ) size ];
                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        // With a slot of 12 and 6 copied bytes, 12 - (6 + 2) = 4 padding bytes are
                        // skipped.
                        data_cnt = data_cnt + mp_col_data[i].length
                                            + ( element_size - ( size + 2 ) );
                    }
                    break;

                // Slots of length bytes plus one trailing byte, walked the same way as the
                // fixed-length group above.
                case 0xb4 :
                case 0xb5 :
                    //データ部の解析--------------------------------------------
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    element_num = 
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data  = new byte[element_num][];
                    element_size = length;
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += element_size + 1 ;
                            continue;
                        }
                        mp_col_data [i] =  new byte[ element_size ];

                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                        data_cnt++;
                    }
                    break;

                // Four bytes ahead of the element count are skipped. Each element is then exactly
                // 8 bytes with no prefix or trailing byte, and a null element also advances by 8.
                case 0xe0 :
                case 0xe1 :
                    //データ部の解析--------------------------------------------
                    //------------------ 先頭4byteは読み飛ばす
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    data_cnt           = data_cnt + 4;
                    element_num     = 
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data = new byte[element_num][];
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += 8;
                            continue;
                        }
                        mp_col_data [i] = new byte[ 8 ];

                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                    }
                    break;

                // Each element is exactly 4 bytes with no length prefix or trailing byte; a null
                // element skips the same 4.
                case 0xe2 :
                case 0xe3 :
                case 0xf0 :
                case 0xf1 :
                case 0x6e :
                case 0x6f :
                    //データ部の解析--------------------------------------------
                    // 各要素: 4byte
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    element_num = 
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data = new byte[element_num][];
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += 4;
                            continue;
                        }
                        mp_col_data [i] =  new byte[ 4 ];

                       System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                    }
                    break;

                // Element size follows from the precision as precision / 2 + 1 bytes, so precision
                // 5 gives 3 and precision 10 gives 6. A null element skips the same amount.
                case 0xe4 :
                case 0xe5 :
                    //データ部の解析--------------------------------------------
                    // 各要素: 精度 / 2 + 1 byte
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    element_num = 
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data  = new byte[element_num][];
                    element_size = precision / 2 + 1;
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += element_size;
                            continue;
                        }
                        mp_col_data [i] =  new byte[ element_size ];

                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                    }
                    break;

                // Each element is exactly 2 bytes; a null one skips 2.
                case 0xf4 :
                case 0xf5 :
                    //データ部の解析--------------------------------------------
                    // 各要素: 2byte
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    element_num = 
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data = new byte[element_num][];
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += 2;
                            continue;
                        }
                        mp_col_data [i] =  new byte[ 2 ];

                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                    }
                    break;

                // Slots of 6 bytes: 5 are copied and the sixth is skipped, so a null element
                // advances by 6 as well.
                case 0x64 :
                case 0x65 :
                    //データ部の解析--------------------------------------------
                    // 各要素: 5byte + 1byte
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    element_num = 
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data = new byte[element_num][];
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += 6;
                            continue;
                        }
                        mp_col_data [i] =  new byte[ 5 ];
                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                        data_cnt++;
                    }
                    break;

                // Slots of 11 bytes: 10 are copied and one trailing byte is skipped, matching the
                // 11 skipped for a null element.
                case 0x70 :
                case 0x71 :
                    //データ部の解析--------------------------------------------
                    // 各要素: 10byte + 1byte
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    element_num =  
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data = new byte[element_num][];
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += 11;
                            continue;
                        }

                        mp_col_data [i] =  new byte[ 10 ];
                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt +=  mp_col_data[i].length;
                        data_cnt++;
                    }
                    break;

                // Slots of 9 bytes: size is fixed at 8 for the copy and one trailing byte is
                // skipped, so a null element advances by 9.
                case 0x78 :
                case 0x79 :
                    //データ部の解析--------------------------------------------
                    // 各要素: 8byte + 1byte
                    //------------------ 4byte:要素数
                    ////////////////////////////////////////////////////////////
                    size           = 8;
                    element_num =  
                              ((( data[data_cnt++] & 0x00ff ) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff )) << 8
                             | ( data[data_cnt++] & 0x00ff );
                    ////////////////////////////////////////////////////////////
                    mp_col_data = new byte[element_num][];
                    for( int i = 0; i < element_num; i++ )
                    {
                        // 要素の情報コード
                        short       byt_ife;
                        byt_ife =  ( short )( 
                                    ( short )( mp_element_data[element_cnt++] & 0x00ff ) << 8
                                          |  mp_element_data[element_cnt++] & 0x00ff );
                        // 要素が NULL
                        if ( byt_ife < 0 )
                        {
                            mp_col_data [i] = null;
                            data_cnt       += 9;
                            continue;
                        }
                        mp_col_data [i] =  new byte[ size ];
                        System.arraycopy( 
                             data
                           , data_cnt   
                           , mp_col_data[i]
                           , 0                                                
                           , mp_col_data[i].length 
                           );
                        data_cnt        +=  mp_col_data[i].length;
                        data_cnt++;
                    }
                    break;

                // An unlisted type code keeps no element data and leaves element_num at 0.
                // mp_element_Ind is then empty, and getArrayBody returns null once its checks
                // pass.
                default :
                    mp_col_data = null;
                    break;
            }
        }
        catch( ArrayIndexOutOfBoundsException e )
        {
            // 考えない。
        }

        // Set after the parse. On a truncated buffer it still holds the count read from the header
        // even if fewer elements were filled, and getArray and getResultSet use it as the default
        // count.
        mp_all_element_num = element_num;
        // 各要素が NULL かの確認
        mp_element_Ind  = new boolean[element_num];
        // Restarts at 4 to skip the whole-value indicator. This second pass over the same
        // indicator bytes builds the boolean flags that getResultSetBody hands to
        // JdbhResultArrayClass.
        element_cnt     = 4;

        for( int i = 0; i < element_num; i++ )
        {
            try
            {
                // Same sign test as in the parse: a negative short means the element is null.
                if( ( ( short )
                        ( ( ( short )
                                ( mp_element_data[element_cnt++] & 0x00ff )
                                    << 8 )
                                        | ( short )
                                              ( mp_element_data[element_cnt++]
                                                    & 0x00ff ) ) ) < 0 )
                {
                    mp_element_Ind[i] = true;
                }
                else
                {
                    mp_element_Ind[i] = false;
                }
            }
            catch( ArrayIndexOutOfBoundsException e )
            {
                // An element whose indicator bytes are missing from the buffer is flagged as null
                // rather than ending the loop, so every one of the element_num flags gets a value.
                mp_element_Ind[i] = true;
            }
        }
    }

    /**
    * finalize
    * 
    * @exception SQLException 内部ｴﾗｰ
    */
    public void finalize() throws SQLException
    {
        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Resets every field to null or zero. Afterwards mp_all_data_ind is 0, which isNull
            // reports as not null.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.finalize]");
        }
        
        // コネクションオブジェクトを開放
        mp_Con = null;
        // カラム名
        mp_col_name = null;
        // データ型
        mp_sql_type = 0;
        // データ型名
        mp_sql_type_name = null;
        // データ型(Native)
        mp_native_type = 0;
        // 最大長
        mp_length = 0;
        // 精度
        mp_precision = 0;
        // 位取り
        mp_scale = 0;
        // NULL許容
        mp_nullable = 0;
        // 要素コード配列
        mp_element_data = null;
        // 全要素NULLﾌﾗｸﾞ
        mp_all_data_ind = 0;
        // 総要素数
        mp_all_element_num = 0;
        // 要素配列(配列の場合 2次元目)
        mp_col_data = null;
        // その他(Statement 等より)
        mp_rs_type = 0;
        mp_rs_cnry = 0;
        // データ変換クラス
        mp_DataConv = null;
        // resultオブジェクト
        mp_Result = null;
        // 上位ResultSet
        mp_ResultSet = null;
        // ---デバック用---
        // コネクションよりデバッグトレースフラグを取得
        mp_PublicTrace = null;
    }

    /**
    * getArray()
    * "Array"を全ての要素のjavaオブジェクト値のjava.lang.Object配列として
    * java.lang.Object型に取得する<br>
    * 
    * @return Object 配列型のオブジェクト
    * @exception SQLException
    *
    */
    public Object getArray() throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getArray()]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Asks for every element, starting at position 1 with count mp_all_element_num and no
            // type map, so the element type of the result follows the declared mp_sql_type.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getArray()]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            // Each traced method writes an entry record before its work and, where it returns
            // normally, a second record that carries the returned value. mp_PublicTrace is taken
            // from the connection in the constructor.
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }
                                          
        // 配列内部の全要素を Java のオブジェクトに変換する。
        Object col_data = getArrayBody( 1, mp_all_element_num, null );

        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 11
                                          ,methodName
                                          ,"Return=" + col_data
                                          );
        }

        // For a null array or an unhandled native type this is null rather than an empty array.
        return col_data;        
    }

    /**
    * getArray(index, count)
    * "Array"をjava.lang.Objectオブジェクト配列値として
    * java.lang.Object.型へ取得する<br>
    * 
    * @return Object 配列型のオブジェクト
    * @exception SQLException
    *
    */
    public Object getArray( long index, int count) throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getArray(index, count)]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // index is 1-based and only its lower bound is checked here. An index past the end, or
            // a count larger than what remains, still yields an array of count slots whose
            // unfilled tail is null.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getArray(index, count)]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }

        if ( index < 1 )
        {
            // [KFPJ20426-E]
            // Invalid number of index.
            String lv_ErrMsg   = "KFPJ20426-E Invalid number of index."
                                  + methodName;      
                                
            // The trace buffer is written out before the exception is raised, as happens before
            // each KFPJ error in this class.
            mp_PublicTrace.traceOutPut();
            // Carries SQLState R2400 and vendor code -1020426 along with the message.
            throw new SQLException(lv_ErrMsg
                                   ,"R2400"
                                   ,-1020426
                                  );
        }

        // getArrayBody で内部オブジェクト変換
        Object  col_data = getArrayBody( index, count, null );

        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 11
                                          ,methodName
                                          ,"Return=" + col_data
                                          );
        }
        return col_data;        
    }
    
    /**
    * getArray(index, count, Map)
    * 未サポート。常に SQLException を送出する。<br>
    * 
    * @return Object 配列型のオブジェクト
    * @exception SQLException
    *
    */
    public Object getArray( long index, int count, Map map) throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getArray(index, count, Map)]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Always throws KFPJ20009 after the trace entry; index, count and map are never read.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getArray(index, count, Map)]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }
        
        // [KFPJ20009-E]
        // Not support method.
        String lv_ErrMsg   = "KFPJ20009-E Not support method. METHOD:"
                                  + methodName;
        
        mp_PublicTrace.traceOutPut();
        throw new SQLException(lv_ErrMsg
                               ,"R2400"
                               ,-1020009
                              );
    }

    /**
    * getArray(Map)
    * 未サポート。常に SQLException を送出する。<br>
    * 
    * @return Object 配列型のオブジェクト
    * @exception SQLException
    *
    */
    public Object getArray(Map map) throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getArray(Map)]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Always throws, like the three-argument Map overload; the map is ignored.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getArray(Map)]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }
        
        // [KFPJ20009-E]
        // Not support method.
        String lv_ErrMsg   = "KFPJ20009-E Not support method. METHOD:"
                                  + methodName;
        
        mp_PublicTrace.traceOutPut();
        throw new SQLException(lv_ErrMsg
                               ,"R2400"
                               ,-1020009
                              );
    }

    /**
    * getArrayBody
    * "Array"をjava.lang.Objectオブジェクト値配列として
    * java.lang.Object.型へ取得する<br>
    * ResultSet.close が実行された場合はエラー。
    * 
    * <BR>カラムの型名を Map で上書き可能。
    * 
    * @param index 取得の開始位置
    * @param count 取得する要素数(0も可能)
    * @param map   Java のデータ型へのマッピングを指定する Map オブジェクト
    * @return 要素の配列オブジェクト
    * @exception SQLException 内部ｴﾗｰ
    */
    private Object getArrayBody( long index, int count, Map map )
                                         throws SQLException
    {
        // Method trace 出力
        String methodName = "[JdbhArrayClass.getArrayBody]";
        // Shared by both working getArray forms. It checks the parent result set, picks the target
        // JDBC type, checks that the conversion is allowed, then converts elements index - 1 up to
        // count_max into a typed array with count slots.
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getArrayBody]");
        }    

        // クローズ時には処理できない。
        if( mp_ResultSet.isClosed() )
        {
            // [KFPJ20621-E] ResultSet or Statement is closed.
            String lv_ErrMsg   = "KFPJ20621-E ResultSet or Statement is closed."
                               + methodName;

            // A closed parent result set makes the array unreadable, even though the element bytes
            // are already held in this object.
            mp_PublicTrace.traceOutPut();
            throw new SQLException(lv_ErrMsg
                                   ,"R2400"
                                   ,-1020621
                                  );
        }
        // MAP の取得
        int                         lv_JavaSQLType = 0;
        // Holds the map's value for this column's name. It is reset to null when the value is
        // absent or is not one of the recognized names, and null then means the declared type is
        // used.
        Object                      lv_col_data    = null;
        
        // Both callers in this class pass null, so this lookup is skipped on every path that
        // reaches it here.
        if ( map != null )
        {
            try
            {
                // A ClassCastException from the map is swallowed and treated as if there were no
                // entry.
                lv_col_data = map.get(mp_col_name);
            }
            catch( ClassCastException e )
            {
                // ClassCastException の場合は何もしない
                lv_col_data = null;
            }
        }
        
        if ( lv_col_data != null )
        {
            // Matching uses exact equals against these spellings, so a lower-case name such as
            // "integer" falls through to the declared type.
            if ( lv_col_data.equals("INTEGER") )
                lv_JavaSQLType = java.sql.Types.INTEGER;
            else if ( lv_col_data.equals("SMALLINT") )
                lv_JavaSQLType = java.sql.Types.SMALLINT;
            else if ( lv_col_data.equals("DECIMAL") )
                lv_JavaSQLType = java.sql.Types.DECIMAL;
            else if ( lv_col_data.equals("FLOAT") )
                lv_JavaSQLType = java.sql.Types.FLOAT;
            else if ( lv_col_data.equals("REAL") )
                lv_JavaSQLType = java.sql.Types.REAL;
            else if ( lv_col_data.equals("CHAR") )
                lv_JavaSQLType = java.sql.Types.CHAR;
            else if ( lv_col_data.equals("VARCHAR") )
                lv_JavaSQLType = java.sql.Types.VARCHAR;
            else if ( lv_col_data.equals("DATE") )
                lv_JavaSQLType = java.sql.Types.DATE;
            else if ( lv_col_data.equals("TIME") )
                lv_JavaSQLType = java.sql.Types.TIME;
            else if ( lv_col_data.equals("LONGVARBINARY") )
                lv_JavaSQLType = java.sql.Types.LONGVARBINARY;
            else
            {
                // それ以外は変換しない
                lv_col_data    = null;
            }
        }

        // Without a usable map entry, the column's declared SQL type decides the element type of
        // the result array.
        if ( lv_col_data == null )
        {
            // 定義から変換
            lv_JavaSQLType = mp_sql_type;
        }

        // 変換的に問題のある場合は処理しない
        if ( !JdbcDbpsvSQLTypes.supportsConvert( mp_sql_type            // HiRDB 型
                                              , lv_JavaSQLType         // JAVA 型(定義/MAPの値)
                                              , ( byte ) 1             // 型変換方式
                                              ) 
            )
        {
            // Raised when JdbcDbpsvSQLTypes.supportsConvert rejects the pair of declared type and
            // target type; the trace is not written out first, unlike the KFPJ errors.
            throw new SQLException( "データ変換サポートエラー"
                                    ,"R2400"
                                    ,-1020621
                                  );
        }

        Object data;

        // データが無い場合を判断(NULL も含む)
        if ( mp_col_data == null )
        {
            // A null whole value and an unhandled native type both end here with null, but only
            // after the closed check and the conversion check have passed.
            data = null;
            return data;
        }

        // 取り出す要素の終了位置(データ数を超えない)
        int count_max = mp_col_data.length;
        // count_max is the exclusive end position, capped at the element count. With 5 elements,
        // index 2 and count 3 it becomes 4, so elements 1 to 3 fill all three slots. With index 4
        // and count 5 the cap keeps it at 5, so two slots fill and the last three stay null.
        if ( count_max > ( int )index - 1 + count )
        {
            count_max = ( int )index - 1 + count;
        }

        // Each case builds an array of the boxed or library type for the target and fills it from
        // slot 0, so slot 0 always holds element index - 1. Null elements give null slots, and
        // slots beyond the data stay null.
        switch( lv_JavaSQLType )
        {
            case java.sql.Types.CHAR :
            case java.sql.Types.VARCHAR :
                // The array is sized by count, not by how many elements remain, and pre-filled
                // with null so that the positions past the data come back null.
                String[]    temp_data = new String[count];
                for( int i = 0; i < count; i++ )
                {
                    temp_data[i] = null;
                }

                // lv_count indexes the output while i indexes mp_col_data, so the output starts at
                // slot 0 whatever index is.
                int    lv_count     = 0;
                for( int i = ( int )index - 1; i < count_max; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        // For CHAR and VARCHAR the chosen target type itself is passed to the
                        // converter, together with the native type, precision and scale.
                        temp_data[lv_count] = mp_DataConv.getString(
                                                            mp_native_type
                                                          , lv_JavaSQLType
                                                          , mp_col_data[i]
                                                          , mp_precision
                                                          , mp_scale
                                                          );
                    }
                    else    {
                        temp_data[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data;
                break;

            case java.sql.Types.DECIMAL :
            case java.sql.Types.NUMERIC :
                // DECIMAL and NUMERIC both give BigDecimal, and both call the converter with
                // NUMERIC as the target.
                BigDecimal[] temp_data2 = new BigDecimal[count];
                for( int i = 0; i < count; i++ )
                {
                    temp_data2[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data2[lv_count] = mp_DataConv.getBigDecimal(
                                                            mp_native_type,
                                                            java.sql.Types.NUMERIC,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale);
                    }
                    else    {
                        temp_data2[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data2;
                break;

            case java.sql.Types.BIT :
                // No map name selects BIT, so this case is reached only when mp_sql_type is BIT;
                // each present element becomes a Boolean.
                Boolean[] temp_data3 = new Boolean[count];
                for( int i = 0; i < count; i++ )
                {
                    temp_data3[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data3[lv_count] = new Boolean(mp_DataConv.getBoolean(
                                                            mp_native_type,
                                                            java.sql.Types.BIT,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale));
                    }
                    else    {
                        temp_data3[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data3;
                break;

            case java.sql.Types.TINYINT :
                // Like BIT, this case is reached only through the declared type; each present
                // element becomes a Byte converted with TINYINT as the target.
                Byte[] temp_data4 = new Byte[count];
                for( int i = 0; i < count; i++ )
                {
                    temp_data4[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data4[lv_count] = new Byte(mp_DataConv.getByte(mp_native_type,
                                                            java.sql.Types.TINYINT,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale));
                    }
                    else    {
                        temp_data4[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data4;
                break;

            case java.sql.Types.SMALLINT :
                // Reached through the declared type or the map name SMALLINT; each present element
                // becomes a Short.
                Short[] temp_data5 = new Short[count];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data5[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data5[lv_count] = new Short(mp_DataConv.getShort(
                                                            mp_native_type,
                                                            java.sql.Types.SMALLINT,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale));
                    }
                    else    {
                        temp_data5[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data5;
                break;

            case java.sql.Types.INTEGER :
                // Reached through the declared type or the map name INTEGER; each present element
                // becomes an Integer.
                Integer[] temp_data6 = new Integer[count];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data6[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data6[lv_count] = new Integer(mp_DataConv.getInt(mp_native_type,
                                                            java.sql.Types.INTEGER,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale));
                    }
                    else    {
                        temp_data6[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data6;
                break;

            case java.sql.Types.BIGINT :
                // Reached only through the declared type; each present element becomes a Long.
                Long[] temp_data7 = new Long[count];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data7[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data7[lv_count] = new Long(mp_DataConv.getLong(mp_native_type,
                                                            java.sql.Types.BIGINT,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale));
                    }
                    else    {
                        temp_data7[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data7;
                break;

            case java.sql.Types.REAL :
                // Reached through the declared type or the map name REAL; each present element
                // becomes a Float.
                Float[] temp_data8 = new Float[count];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data8[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data8[lv_count] = new Float(mp_DataConv.getFloat(mp_native_type,
                                                            java.sql.Types.REAL,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale));
                    }
                    else    {
                        temp_data8[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data8;
                break;

            case java.sql.Types.FLOAT :
            case java.sql.Types.DOUBLE :
                // FLOAT and DOUBLE both give Double, and the chosen type itself is passed to the
                // converter rather than a fixed target.
                Double[] temp_data9 = new Double[count];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data9[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data9[lv_count] = new Double(mp_DataConv.getDouble(mp_native_type,
                                                            lv_JavaSQLType,
                                                            mp_col_data[i],
                                                            mp_precision,
                                                            mp_scale));
                    }
                    else    {
                        temp_data9[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data9;
                break;

            case java.sql.Types.BINARY :
            case java.sql.Types.VARBINARY :
                // Binary elements are not converted. Each output slot refers to the same byte
                // array held in mp_col_data, so a caller that changes one changes what later calls
                // return.
                byte[][] temp_data10 = new byte[count][];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data10[i] = null;
                }

                lv_count = 0;
                // 要素データをそのまま設定(NULL 要素は null)
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    // No null test is needed here because a null element is already a null entry
                    // in mp_col_data.
                    temp_data10[lv_count] = mp_col_data[i];
                    lv_count++;
                }
                data = temp_data10;
                break;

            case java.sql.Types.LONGVARBINARY :
            case java.sql.Types.LONGVARCHAR :
                // Each present element is wrapped in a new JdbcDbpsvDataStream built from its
                // bytes; LONGVARBINARY is reachable by map name, LONGVARCHAR only through the
                // declared type.
                JdbcDbpsvDataStream[] temp_data11 = new JdbcDbpsvDataStream[count];
                for( int i = 0; i < count; i++ )
                {
                    temp_data11[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data11[lv_count] = new JdbcDbpsvDataStream(mp_col_data[i]);
                    }
                    else    {
                        temp_data11[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data11;
                break;

            case java.sql.Types.DATE :
                // The date, time and timestamp conversions pass only the native type, the target
                // and the bytes; precision and scale are not given to the converter.
                Date[] temp_data12 = new Date[count];
               
                for( int i = 0; i < count; i++ )
                {
                    temp_data12[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data12[lv_count] = mp_DataConv.getDate(mp_native_type,
                                                     java.sql.Types.DATE,
                                                     mp_col_data[i]);
                    }
                    else    {
                        temp_data12[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data12;
                break;

            case java.sql.Types.TIME :
                Time[] temp_data13 = new Time[count];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data13[i] = null;
                }
                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data13[lv_count] = mp_DataConv.getTime(mp_native_type,
                                                     java.sql.Types.TIME,
                                                     mp_col_data[i]);
                    }
                    else    {
                        temp_data13[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data13;
                break;

            case java.sql.Types.TIMESTAMP :
                Timestamp[] temp_data14 = new Timestamp[count];
                
                for( int i = 0; i < count; i++ )
                {
                    temp_data14[i] = null;
                }

                lv_count = 0;
                for( int i = ( int )index - 1 ; i < count_max ; i++ )
                {
                    if ( mp_col_data[i] != null )    {
                        temp_data14[lv_count] = mp_DataConv.getTimestamp(mp_native_type,
                                                     java.sql.Types.TIMESTAMP,
                                                     mp_col_data[i]);
                    }
                    else    {
                        temp_data14[lv_count] = null;
                    }
                    lv_count++;
                }
                data = temp_data14;
                break;

           default :
                // Any other target type gives a null result rather than an error, even though
                // supportsConvert has already accepted it.
                data = null;
                break;
        }

        return data;
    }

    /**
    * getBaseType()
    * "Array"の要素のSQL型を取得する。<br>
    *
    * @return 要素のSQL型
    * @exception SQLException
    *
    */
    public int getBaseType() throws SQLException
    {
         // メソッド名宣言
        String methodName = "[JdbhArrayClass.getBaseType]";
       // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getBaseType]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }

        // 要素データ型
        int var = mp_sql_type;
        
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 11
                                          ,methodName
                                          ,"Return=" + var
                                          );
        }
        
        // Returns the declared SQL type given at construction; it does not depend on the element
        // data or on whether the array is null.
        return var;
    }



    /**
    * getBaseTypeName()
    * "Array"の要素のデータ型名を取得する。<br>
    *
    * @return 要素のデータ型名
    * @exception SQLException
    *
    */
    public String getBaseTypeName() throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getBaseTypeName]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getBaseTypeName]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }
        // 要素データの型名
        String var = mp_sql_type_name;
        
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 11
                                          ,methodName
                                          ,"Return=" + var
                                          );
        }
        
        // The type name given at construction, returned unchanged.
        return var;
    }

    /**
    * getResultSet()
    * "Array"の要素を resultSet として取得する<br>
    *
    * @return 配列要素の ResultSet
    * @exception SQLException
    *
    */
    public ResultSet getResultSet() throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getResultSet()]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Covers every element from position 1, like getArray(), but returns a result set over
            // the decoded elements instead of a converted array.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getResultSet()]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }

        // 配列要素データを配列の先頭の要素から取り出す。
        ResultSet   col_data = getResultSetBody( 1, mp_all_element_num, null );

        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 11
                                          ,methodName
                                          ,"Return=" + col_data
                                          );
        }

        return col_data;
    }


    /**
    * getResultSet(index, count)
    *
    * "Array"の指定範囲の要素を新しい ResultSet オブジェクトとして取り出す。
    *
    * @return 配列要素の ResultSet
    * @exception SQLException
    *
    */
    public ResultSet getResultSet( long index, int count ) throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getResultSet(index, count)]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getResultSet(index, count)]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }

        // Same lower-bound check as getArray(index, count); the upper end and count are passed to
        // JdbhResultArrayClass unchecked.
        if ( index < 1 )
        {
            // [KFPJ20426-E]
            // Invalid number of index.
            String lv_ErrMsg   = "KFPJ20426-E Invalid number of index."
                                  + methodName;      
                                
            mp_PublicTrace.traceOutPut();
            throw new SQLException(lv_ErrMsg
                                   ,"R2400"
                                   ,-1020426
                                  );
        }

        // getResultSetBody で ResultSet を生成
        ResultSet  col_data = getResultSetBody( index, count, null );

        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 11
                                          ,methodName
                                          ,"Return=" + col_data
                                          );
        }
        return col_data;     
   }
    
    /**
    * getResultSet(index, count, Map)
    * 未サポート。常に SQLException を送出する。
    * 
    * @param map 型‐ＳＱＬ型マッピング用のマップ
    * @return 配列要素の ResultSet
    * @exception SQLException
    *
    */
    public ResultSet getResultSet( long index, int count, Map map) throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getResultSet(index, count, Map)]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Always throws KFPJ20009; the message text names the method twice, once as a literal
            // and once through methodName.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getResultSet(index, count, Map)]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }

        // [KFPJ20009-E] 未サポート
        String lv_ErrMsg   = "KFPJ20009-E Not support method. METHOD:"
                                  + "JdbhArrayClass.getResultSet()" + methodName;
        
        mp_PublicTrace.traceOutPut();
        throw new SQLException(lv_ErrMsg
                               ,"R2400"
                               ,-1020009
                              );

    }

    /**
    * getResultSet(Map)
    * 未サポート。常に SQLException を送出する。
    * 
    * @param map 型‐ＳＱＬ型マッピング用のマップ
    * 
    * @return 配列要素の ResultSet
    * 
    * @exception SQLException
    *
    */
    public ResultSet getResultSet(Map map) throws SQLException
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.getResultSet(Map)]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Always throws KFPJ20009 after the trace entry; the map is never read.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getResultSet(Map)]");
        }
        // JDBCトレース開始
        if ( mp_PublicTrace.m_JDBCTrace )
        {
            mp_PublicTrace.JDBCTraceStack( 10
                                          ,methodName
                                          );
        }
        // [KFPJ20009-E] 未サポート
        String lv_ErrMsg   = "KFPJ20009-E Not support method. METHOD:"
                                  + methodName;
        
        mp_PublicTrace.traceOutPut();
        throw new SQLException(lv_ErrMsg
                               ,"R2400"
                               ,-1020009
                              );
    }

    /**
    * getResultSetBody
    * "Array"の要素を resultSet として返却する。<br>
    * 
    * @param index 取得の開始位置
    * @param count 取得する要素数(0も可能)
    * @param map   Java のデータ型へのマッピングを指定する Map オブジェクト
    * @return 配列要素の ResultSet
    * @exception SQLException 内部ｴﾗｰ
    */

    private ResultSet getResultSetBody( long index, int count, Map map ) throws SQLException
    {
        // Method trace 出力
        String methodName = "[JdbhArrayClass.getResultSetBody]";
        // Builds a second view over this object's decoded state. A JdbhResultArrayClass receives
        // the same element arrays, null flags and counts, and a JdbcDbpsvResultSet is then built
        // around it using the parent's statement settings.
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.getResultSetBody]");
        }    

        // クローズ時には処理できない。
        if( mp_ResultSet.isClosed() )
        {
            // [KFPJ20621-E] ResultSet or Statement is closed.
            String lv_ErrMsg   = "KFPJ20621-E ResultSet or Statement is closed."
                               + methodName;

            // Same closed-parent rule as getArrayBody, checked before any object is created.
            mp_PublicTrace.traceOutPut();
            throw new SQLException(lv_ErrMsg
                                   ,"R2400"
                                   ,-1020621
                                  );
        }

        // JdbhResultArrayClassに設定
        JdbhResultArrayClass resultsetarray = 
                                        new JdbhResultArrayClass(
                                                         mp_Con
                                                       , mp_col_name
                                                       , mp_sql_type
                                                       , mp_sql_type_name
                                                       , mp_native_type
                                                       , mp_length
                                                       , mp_precision
                                                       , mp_scale
                                                       , mp_nullable
                                                       , mp_element_Ind
                                                       , mp_all_data_ind
                                                       , mp_all_element_num
                                                       , mp_col_data
                                                       , mp_rs_type
                                                       , mp_rs_cnry
                                                       , index
                                                       , count
                                                       , map
                                                       , mp_Result
                                                       );                                              
        // These defaults, null and 0, go into the new result set for any setting that cannot be
        // read from the parent.
        JdbcDbpsvStatement       lv_Statement  = null;
        int                      lv_Mfldsize   = 0;
        int                      lv_Mrows      = 0;
        int                      lv_Fetchdir   = 0;
        int                      lv_Fetchsize  = 0;
        JdbcDbpsvStringConverter lv_consv      = null;
        // The settings are read one after another, so an SQLException part-way through keeps the
        // values already read and leaves the rest at their defaults.
        try
        {
            
            // Requires the parent's statement to be a JdbcDbpsvStatement, since it is cast to that
            // type before its limits are read.
            lv_Statement  = ( JdbcDbpsvStatement )mp_ResultSet.getStatement();
            lv_Mrows      = lv_Statement.getMaxRows();
            lv_Mfldsize   = lv_Statement.getMaxFieldSize();
            lv_Fetchdir   = mp_ResultSet.getFetchDirection();
            lv_Fetchsize  = mp_ResultSet.getFetchSize();
            // The string converter comes from the connection, not from the parent result set.
            lv_consv      = mp_Con.getConverter();
        }
        catch( SQLException e )
        {
            // 取得できなかった値は初期値のまま使用する。
        }

        // The new result set inherits the parent's type and mp_rs_cnry values, its fetch direction
        // and size, and the statement's row and field-size limits.
        JdbcDbpsvResultSet result = new JdbcDbpsvResultSet(resultsetarray
                                , lv_consv
                                , lv_Statement
                                , mp_rs_type
                                , mp_rs_cnry
                                , lv_Fetchdir
                                , lv_Fetchsize
                                , lv_Mrows
                                , lv_Mfldsize
                                , mp_PublicTrace);

        // Array から生成した ResultSet を設定
        resultsetarray.setResultSet( result );

        // Before this return, result is passed to resultsetarray.setResultSet, after result has
        // itself been constructed around resultsetarray.
        return result;        
    }

    /**
    * isNull()
    * "Array"が NULL かを確認する。<br>
    *
    * @return boolean NULL=true  NULL ではない=false
    *
    */
    public boolean isNull()
    {
        // メソッド名宣言
        String methodName = "[JdbhArrayClass.isNull()]";

        // Method Trace 出力
        if( JdbcDbpsvRas.m_MethodTrace )
        {
            // Writes no JDBC trace and declares no exception; it reads only the flag set in the
            // constructor.
            JdbcDbpsvRas.methodTrace("[JdbhArrayClass.isNull()]");
        }

        // NULL の確認
        boolean onoff = false;
        // Only the value 1, set when the four-byte indicator was negative, counts as null. The
        // value 2 (present) and 0 (after finalize) both give false.
        if ( mp_all_data_ind == 1 )
        {
            onoff = true;
        }

        return onoff;
    }

	// JDBC 3.0 and 4.0 methods that this driver does not offer.
	public void free() throws java.sql.SQLException {
		// Always throws SQLFeatureNotSupportedException, so free never releases the element data;
		// finalize is the only method here that clears it.
		throw new java.sql.SQLFeatureNotSupportedException("[JdbhArrayClass.free]");
	}
}
