//
// Order.cs
//
// This file was auto-generated from WSDL by the WSDL2CSharp emitter.
//

using System;
using System.Text;
using iAnywhere.QAnywhere.WS;

namespace My.Catalog
{

    public class Order  : WSSerializable
    {
        private int id;
        private Item[] items;
        private WSSoapParser soapParser = null;
        private WSTypeMap typeMap = null;
        static public string structName = "Order";

        public Order()
        {
            typeMap = new WSTypeMap();
            typeMap.RegisterType("getOrderResponse:order","My.Catalog.Order");
            typeMap.RegisterType("items","My.Catalog.Item");
            soapParser = new WSSoapParser();
            soapParser.SetTypeMap( typeMap );
        }

        public Order(
                int id,
                Item[] items) : this()
        {
                this.id = id;
                this.items = items;
        }


        ///
        /// Gets the id value for this Order.
        ///
        /// @return id
        ///
        public int GetId() {
            return id;
        }


        ///
        /// Sets the id value for this Order.
        /// 
        /// @param id
        ///
        public void SetId(int id) {
            this.id = id;
        }


        ///
        /// Gets the items value for this Order.
        ///
        /// @return items
        ///
        public Item[] GetItems() {
            return items;
        }


        ///
        /// Sets the items value for this Order.
        /// 
        /// @param items
        ///
        public void SetItems(Item[] items) {
            this.items = items;
        }

        public Item GetItems(int i) {
            return this.items[i];
        }

        public void SetItems(int i, Item _value) {
            this.items[i] = _value;
        }

        ///
        ///  Serializer method that serializes Order complex type using RPC/ENC sytle
        /// 
        /// 
        public string SerializeRE(string paramName)
        {
            StringBuilder    xmlResult = new StringBuilder();

            xmlResult.Append("<Order xsi:type=\"OrderNS:Order\" xmlns:OrderNS=\"urn:catalog\">\n");
            xmlResult.Append( WSBaseTypeSerializer.Serialize("id",id,"int","http://www.w3.org/2001/XMLSchema",false,false) );
            xmlResult.Append( WSComplexTypeArraySerializer.SerializeRE("items",items,"Item","urn:catalog",false,true) );
            xmlResult.Append("</Order>\n");

            return xmlResult.ToString();
        }


        ///
        /// Serializer method that serializes Order complex type using DOC/LIT style
        ///
        ///
        public string SerializeDL(String paramName)
        {
            StringBuilder    xmlResult = new StringBuilder();

            xmlResult.Append("<"+paramName+">\n");
            xmlResult.Append( WSBaseTypeSerializer.Serialize("id",id,"int","http://www.w3.org/2001/XMLSchema",false,true) );
            xmlResult.Append( WSComplexTypeArraySerializer.SerializeDL("items",items,"Item","urn:catalog",false,true) );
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
            id = soapParser.GetIntValue("id");
            items = (Item[])soapParser.GetArrayValue("items");
        }


        ///
        ///  Instantiate method that creates an array of Order
        /// 
        ///  @param size The size of array to be created
        ///
        public WSSerializable[] InstantiateArray( int size )
        {
            Order[] structArray = new Order[size];
            for (int i=0; i < size; i++)
            {
                structArray[i] = new Order();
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
