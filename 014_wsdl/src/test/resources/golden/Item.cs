//
// Item.cs
//
// This file was auto-generated from WSDL by the WSDL2CSharp emitter.
//

using System;
using System.Text;
using iAnywhere.QAnywhere.WS;

namespace My.Catalog
{

    public class Item  : WSSerializable
    {
        private string name;
        private double price;
        private string note;
        private Color color;
        private string[] tags;
        private iAnywhere.QAnywhere.WS.NullableInteger stock;        /// attribute
        private int qty;        /// attribute
        private WSSoapParser soapParser = null;
        private WSTypeMap typeMap = null;
        static public string structName = "Item";

        public Item()
        {
            typeMap = new WSTypeMap();
            typeMap.RegisterType("getOrderResponse:order","My.Catalog.Order");
            typeMap.RegisterType("color","My.Catalog.Color");
            soapParser = new WSSoapParser();
            soapParser.SetTypeMap( typeMap );
        }

        public Item(
                Color color,
                string name,
                string note,
                double price,
                int qty,
                iAnywhere.QAnywhere.WS.NullableInteger stock,
                string[] tags) : this()
        {
                this.name = name;
                this.price = price;
                this.note = note;
                this.color = color;
                this.tags = tags;
                this.stock = stock;
                this.qty = qty;
        }


        ///
        /// Gets the name value for this Item.
        ///
        /// @return name
        ///
        public string GetName() {
            return name;
        }


        ///
        /// Sets the name value for this Item.
        /// 
        /// @param name
        ///
        public void SetName(string name) {
            this.name = name;
        }


        ///
        /// Gets the price value for this Item.
        ///
        /// @return price
        ///
        public double GetPrice() {
            return price;
        }


        ///
        /// Sets the price value for this Item.
        /// 
        /// @param price
        ///
        public void SetPrice(double price) {
            this.price = price;
        }


        ///
        /// Gets the note value for this Item.
        ///
        /// @return note
        ///
        public string GetNote() {
            return note;
        }


        ///
        /// Sets the note value for this Item.
        /// 
        /// @param note
        ///
        public void SetNote(string note) {
            this.note = note;
        }


        ///
        /// Gets the color value for this Item.
        ///
        /// @return color
        ///
        public Color GetColor() {
            return color;
        }


        ///
        /// Sets the color value for this Item.
        /// 
        /// @param color
        ///
        public void SetColor(Color color) {
            this.color = color;
        }


        ///
        /// Gets the tags value for this Item.
        ///
        /// @return tags
        ///
        public string[] GetTags() {
            return tags;
        }


        ///
        /// Sets the tags value for this Item.
        /// 
        /// @param tags
        ///
        public void SetTags(string[] tags) {
            this.tags = tags;
        }

        public string GetTags(int i) {
            return this.tags[i];
        }

        public void SetTags(int i, string _value) {
            this.tags[i] = _value;
        }


        ///
        /// Gets the stock value for this Item.
        ///
        /// @return stock
        ///
        public iAnywhere.QAnywhere.WS.NullableInteger GetStock() {
            return stock;
        }


        ///
        /// Sets the stock value for this Item.
        /// 
        /// @param stock
        ///
        public void SetStock(iAnywhere.QAnywhere.WS.NullableInteger stock) {
            this.stock = stock;
        }


        ///
        /// Gets the qty value for this Item.
        ///
        /// @return qty
        ///
        public int GetQty() {
            return qty;
        }


        ///
        /// Sets the qty value for this Item.
        /// 
        /// @param qty
        ///
        public void SetQty(int qty) {
            this.qty = qty;
        }

        ///
        ///  Serializer method that serializes Item complex type using RPC/ENC sytle
        /// 
        /// 
        public string SerializeRE(string paramName)
        {
            StringBuilder    xmlResult = new StringBuilder();

            xmlResult.Append("<Item xsi:type=\"ItemNS:Item\" xmlns:ItemNS=\"urn:catalog\">\n");
            xmlResult.Append( WSBaseTypeSerializer.Serialize("name",name,"string","http://www.w3.org/2001/XMLSchema",false,false) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("price",price,"double","http://www.w3.org/2001/XMLSchema",false,false) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("note",note,"string","http://www.w3.org/2001/XMLSchema",true,false) );
            xmlResult.Append( WSComplexTypeSerializer.SerializeRE("color",color,"Color","urn:catalog",false) );
            xmlResult.Append( WSBaseTypeArraySerializer.Serialize("tags",tags,"string","http://www.w3.org/2001/XMLSchema",false,true) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("stock",stock,"int","http://www.w3.org/2001/XMLSchema",true,false) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("qty",qty,"int","http://www.w3.org/2001/XMLSchema",false,false) );
            xmlResult.Append("</Item>\n");

            return xmlResult.ToString();
        }


        ///
        /// Serializer method that serializes Item complex type using DOC/LIT style
        ///
        ///
        public string SerializeDL(String paramName)
        {
            StringBuilder    xmlResult = new StringBuilder();

            xmlResult.Append("<"+paramName+">\n");
            xmlResult.Append( WSBaseTypeSerializer.Serialize("name",name,"string","http://www.w3.org/2001/XMLSchema",false,true) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("price",price,"double","http://www.w3.org/2001/XMLSchema",false,true) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("note",note,"string","http://www.w3.org/2001/XMLSchema",true,true) );
            xmlResult.Append( WSComplexTypeSerializer.SerializeDL("color",color,"Color","urn:catalog",false) );
            xmlResult.Append( WSBaseTypeArraySerializer.Serialize("tags",tags,"string","http://www.w3.org/2001/XMLSchema",false,true) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("stock",stock,"int","http://www.w3.org/2001/XMLSchema",true,true) );
            xmlResult.Append( WSBaseTypeSerializer.Serialize("qty",qty,"int","http://www.w3.org/2001/XMLSchema",false,true) );
            xmlResult.Append("</"+paramName+">\n");
            return xmlResult.ToString();
        }


        ///
        /// Deserialize method that reconstructs this class
        /// given the XML fragment that represents a serialization of
        /// of this class
        /// 
        ///  @param xmlFragment The serialized XML fragment of this class
        ///
        public void Deserialize( String xmlFragment ) 
        {
            soapParser.Init( xmlFragment );
            name = soapParser.GetStringValue("name");
            price = soapParser.GetDoubleValue("price");
            note = soapParser.GetStringValue("note");
            color = (Color)soapParser.GetValue("color");
            tags = soapParser.GetStringArrayValue("tags");
            stock = soapParser.GetIntValue("stock");
            qty = soapParser.GetIntValue("qty");
        }


        ///
        ///  Instantiate method that creates an array of Item
        /// 
        ///  @param size The size of array to be created
        ///
        public WSSerializable[] InstantiateArray( int size )
        {
            Item[] structArray = new Item[size];
            for (int i=0; i < size; i++)
            {
                structArray[i] = new Item();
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
