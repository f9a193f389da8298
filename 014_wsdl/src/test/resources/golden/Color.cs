//
// Color.cs
//
// This file was auto-generated from WSDL by the WSDL2CSharp emitter.
//

using System;
using System.Collections;
using System.Text;
using iAnywhere.QAnywhere.WS;

namespace My.Catalog
{

    public class Color : WSSerializable 
    {
        private string _value_;
        private static Hashtable _table_ = new Hashtable();

        private WSSoapParser soapParser = null;

        /// Constructor
        public Color() { soapParser = new WSSoapParser(); }

        /// Constructor
        protected Color(string value) {
            _value_ = value;
            _table_.Add(_value_,this);
            soapParser = new WSSoapParser();
        }

        public static string _red = "red";
        public static string _green = "green";
        public static string _blue = "blue";
        public static Color red = new Color(_red);
        public static Color green = new Color(_green);
        public static Color blue = new Color(_blue);

        public string GetValue() { return _value_;}

        public static Color FromValue(string value)
        {
            Color enumeration = (Color)_table_[value];
            return enumeration;
        }

        public static Color FromString(string value)
        {
            return FromValue(value);
        }

        public override string ToString() { return _value_;}

        ///
        /// Serializer method that serializes Color complex type using RPC/ENC sytle
        ///
        ///
        public string SerializeRE(string paramName)
        {
            StringBuilder    xmlResult = new StringBuilder();

            xmlResult.Append( WSBaseTypeSerializer.Serialize(paramName,_value_,"string","http://www.w3.org/2001/XMLSchema",true,false) );

            return xmlResult.ToString();
        }


        ///
        /// Serializer method that serializes Color complex type using DOC/LIT style
        ///
        ///
        public string SerializeDL(string paramName)
        {
            StringBuilder    xmlResult = new StringBuilder();

            xmlResult.Append( WSBaseTypeSerializer.Serialize(paramName,_value_,"string","http://www.w3.org/2001/XMLSchema",true,true) );

            return xmlResult.ToString();
        }


        ///
        /// Deserialize method that reconstructs this class
        /// given the XML fragment that represents a serialization of
        /// of this class
        ///
        /// @param xmlFragment The serialized XML fragment of this class
        ///
        public void Deserialize( string xmlFragment ) 
        {
            soapParser.Init( xmlFragment );
            string tempVar = ((Color)soapParser.GetValue("Color")).ToString();
            _value_ = Convert.ToString(tempVar);
        }

        ///
        /// Instantiate method that creates an array of Color
        ///
        /// @param size The size of array to be created
        ///
        public WSSerializable[] InstantiateArray( int size )
        {
            Color[] structArray = new Color[size];
            for (int i=0; i < size; i++)
            {
                structArray[i] = new Color();
            }

            return structArray;
        }

        ///
        /// Set the logger class
        /// 
        ///  @param logger The Logger class
        ///
        public void SetLogger( WSLogger logger ) 
        {
            soapParser.SetLogger( logger );
        }


    }

}
