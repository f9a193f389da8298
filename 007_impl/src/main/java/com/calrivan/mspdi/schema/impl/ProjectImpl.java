package com.calrivan.mspdi.schema.impl;

import com.sun.msv.grammar.Grammar;
import com.sun.msv.verifier.DocumentDeclaration;
import com.sun.xml.bind.JAXBObject;
import com.sun.xml.bind.RIElement;
import com.calrivan.mspdi.schema.Project;
import com.calrivan.mspdi.schema.impl.runtime.UnmarshallableObject;
import com.calrivan.mspdi.schema.impl.runtime.ValidatableObject;
import com.calrivan.mspdi.schema.impl.runtime.XMLSerializable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProjectImpl
    extends com.calrivan.mspdi.schema.impl.ProjectTypeImpl
    implements com.calrivan.mspdi.schema.Project, RIElement, JAXBObject, UnmarshallableObject, XMLSerializable, ValidatableObject
{

    public static final Class version = (com.calrivan.mspdi.schema.impl.JAXBVersion.class);
    private static Grammar schemaFragment;

    private static final Class PRIMARY_INTERFACE_CLASS() {
        return (Project.class);
    }

    public com.calrivan.mspdi.schema.impl.runtime.UnmarshallingEventHandler createUnmarshaller(com.calrivan.mspdi.schema.impl.runtime.UnmarshallingContext context) {
        return new com.calrivan.mspdi.schema.impl.ProjectImpl.Unmarshaller(context);
    }

    public void serializeBody(com.calrivan.mspdi.schema.impl.runtime.XMLSerializer context)
        throws SAXException
    {
        context.startElement("http://schemas.microsoft.com/project", "Project");
        super.serializeURIs(context);
        context.endNamespaceDecls();
        super.serializeAttributes(context);
        context.endAttributes();
        super.serializeBody(context);
        context.endElement();
    }

    public void serializeAttributes(com.calrivan.mspdi.schema.impl.runtime.XMLSerializer context)
        throws SAXException
    {
    }

    public void serializeURIs(com.calrivan.mspdi.schema.impl.runtime.XMLSerializer context)
        throws SAXException
    {
    }

    public Class getPrimaryInterface() {
        return (Project.class);
    }

    public DocumentDeclaration createRawValidator() {
        if (schemaFragment == null) {
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("\u00ac\u00ed\u0000\u0005sr\u0000\'com.sun.msv.grammar.trex.ElementPattern\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\tnameClasst\u0000\u001fLcom/sun/msv/grammar/NameClass;xr\u0000\u001ecom.sun.msv.grammar.ElementExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002Z\u0000\u001aignoreUndeclaredAttributesL\u0000\fcontentModelt\u0000 Lcom/sun/msv/grammar/Expression;xr\u0000\u001ecom.sun.msv.grammar.Expression\u00f8\u0018\u0082\u00e8N5~O\u0002\u0000\u0002L\u0000\u0013epsilonReducibilityt\u0000\u0013Ljava/lang/Boolean;L\u0000\u000bexpandedExpq\u0000~\u0000\u0003xppp\u0000sr\u0000\u001fcom.sun.msv.grammar.SequenceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001dcom.sun.msv.grammar.BinaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0004exp1q\u0000~\u0000\u0003L\u0000\u0004exp2q\u0000~\u0000\u0003xq\u0000~\u0000\u0004ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0007ppsr\u0000\u001dcom.sun.msv.grammar.ChoiceExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\bppsq\u0000~\u0000\u0000sr\u0000\u0011java.lang.Boolean\u00cd r\u0080\u00d5\u009c\u00fa\u00ee\u0002\u0000\u0001Z\u0000\u0005valuexp\u0000p\u0000sq\u0000~\u0000\u0007ppsr\u0000\u001bcom.sun.msv.grammar.DataExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\u0002dtt\u0000\u001fLorg/relaxng/datatype/Datatype;L\u0000\u0006exceptq\u0000~\u0000\u0003L\u0000\u0004namet\u0000\u001dLcom/sun/msv/util/StringPair;xq\u0000~\u0000\u0004ppsr\u0000#com.sun.msv.datatype.xsd.StringType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001Z\u0000\risAlwaysValidxr\u0000*com.sun.msv.datatype.xsd.BuiltinAtomicType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000%com.sun.msv.datatype.xsd.ConcreteType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\'com.sun.msv.datatype.xsd.XSDatatypeImpl\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0003L\u0000\fnamespaceUrit\u0000\u0012Ljava/lang/String;L\u0000\btypeNameq\u0000~\u0000[L\u0000\nwhiteSpacet\u0000.Lcom/sun/msv/datatype/xsd/WhiteSpaceProcessor;xpt\u0000 http://www.w3.org/2001/XMLSchemat\u0000\u0006stringsr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Preserve\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000,com.sun.msv.datatype.xsd.WhiteSpaceProcessor\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xp\u0001sr\u00000com.sun.msv.grammar.Expression$NullSetExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004ppsr\u0000\u001bcom.sun.msv.util.StringPair\u00d0t\u001ejB\u008f\u008d\u00a0\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000[L\u0000\fnamespaceURIq\u0000~\u0000[xpq\u0000~\u0000_q\u0000~\u0000^sq\u0000~\u0000Mppsr\u0000 com.sun.msv.grammar.AttributeExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\u0003expq\u0000~\u0000\u0003L\u0000\tnameClassq\u0000~\u0000\u0001xq\u0000~\u0000\u0004q\u0000~\u0000Qpsq\u0000~\u0000Sppsr\u0000\"com.sun.msv.datatype.xsd.QnameType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000Xq\u0000~\u0000^t\u0000\u0005QNamesr\u00005com.sun.msv.datatype.xsd.WhiteSpaceProcessor$Collapse\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000aq\u0000~\u0000dsq\u0000~\u0000eq\u0000~\u0000mq\u0000~\u0000^sr\u0000#com.sun.msv.grammar.SimpleNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0002L\u0000\tlocalNameq\u0000~\u0000[L\u0000\fnamespaceURIq\u0000~\u0000[xr\u0000\u001dcom.sun.msv.grammar.NameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xpt\u0000\u0004typet\u0000)http://www.w3.org/2001/XMLSchema-instancesr\u00000com.sun.msv.grammar.Expression$EpsilonExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004sq\u0000~\u0000P\u0001psq\u0000~\u0000qt\u0000\u0003UIDt\u0000$http://schemas.microsoft.com/projectq\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0004Nameq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0005Titleq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0007Subjectq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\bCategoryq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0007Companyq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0007Managerq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0006Authorq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000Sppsr\u0000%com.sun.msv.datatype.xsd.DateTimeType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000)com.sun.msv.datatype.xsd.DateTimeBaseType\u0014W\u001a@3\u00a5\u00b4\u00e5\u0002\u0000\u0000xq\u0000~\u0000Xq\u0000~\u0000^t\u0000\bdateTimeq\u0000~\u0000oq\u0000~\u0000dsq\u0000~\u0000eq\u0000~\u0000\u00b4q\u0000~\u0000^sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\fCreationDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000Sppsr\u0000$com.sun.msv.datatype.xsd.IntegerType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000+com.sun.msv.datatype.xsd.IntegerDerivedType\u0099\u00f1]\u0090&6k\u00be\u0002\u0000\u0001L\u0000\nbaseFacetst\u0000)Lcom/sun/msv/datatype/xsd/XSDatatypeImpl;xq\u0000~\u0000Xq\u0000~\u0000^t\u0000\u0007integerq\u0000~\u0000osr\u0000,com.sun.msv.datatype.xsd.FractionDigitsFacet\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001I\u0000\u0005scalexr\u0000;com.sun.msv.datatype.xsd.DataTypeWithLexicalConstraintFacetT\u0090\u001c>\u001azb\u00ea\u0002\u0000\u0000xr\u0000*com.sun.msv.datatype.xsd.DataTypeWithFacet\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0005Z\u0000\fisFacetFixedZ\u0000\u0012needValueCheckFlagL\u0000\bbaseTypeq\u0000~\u0000\u00c0L\u0000\fconcreteTypet\u0000\'Lcom/sun/msv/datatype/xsd/ConcreteType;L\u0000\tfacetNameq\u0000~\u0000[xq\u0000~\u0000Zppq\u0000~\u0000o\u0001\u0000sr\u0000#com.sun.msv.datatype.xsd.NumberType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000Xq\u0000~\u0000^t\u0000\u0007decimalq\u0000~\u0000oq\u0000~\u0000\u00c9t\u0000\u000efractionDigits\u0000\u0000\u0000\u0000q\u0000~\u0000dsq\u0000~\u0000eq\u0000~\u0000\u00c2q\u0000~\u0000^sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\bRevisionq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00b0sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\tLastSavedq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000Sppsr\u0000$com.sun.msv.datatype.xsd.BooleanType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000Xq\u0000~\u0000^t\u0000\u0007booleanq\u0000~\u0000oq\u0000~\u0000dsq\u0000~\u0000eq\u0000~\u0000\u00deq\u0000~\u0000^sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0011ScheduleFromStartq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00b0sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\tStartDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00b0sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\nFinishDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000bFYStartDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0012CriticalSlackLimitq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000eCurrencyDigitsq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000eCurrencySymbolq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0016CurrencySymbolPositionq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000bCalendarUIDq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000Sppsr\u0000!com.sun.msv.datatype.xsd.TimeType\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u00b2q\u0000~\u0000^t\u0000\u0004timeq\u0000~\u0000oq\u0000~\u0000dsq\u0000~\u0000eq\u0000~\u0001\"q\u0000~\u0000^sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0010DefaultStartTimeq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0001\u001fsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0011DefaultFinishTimeq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\rMinutesPerDayq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000eMinutesPerWeekq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\fDaysPerMonthq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000fDefaultTaskTypeq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0017DefaultFixedCostAccrualq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000Sppq\u0000~\u0000\u00c9q\u0000~\u0000dsq\u0000~\u0000eq\u0000~\u0000\u00caq\u0000~\u0000^sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0013DefaultStandardRateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0001Usq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0013DefaultOvertimeRateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000eDurationFormatq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\nWorkFormatq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0013EditableActualCostsq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0010HonorConstraintsq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0011EarnedValueMethodq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u001bInsertedProjectsLikeSummaryq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0015MultipleCriticalPathsq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0014NewTasksEffortDrivenq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0011NewTasksEstimatedq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0015SplitsInProgressTasksq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0010SpreadActualCostq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0015SpreadPercentCompleteq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0013TaskUpdatesResourceq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000fFiscalYearStartq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\fWeekStartDayq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0015MoveCompletedEndsBackq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0017MoveRemainingStartsBackq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u001aMoveRemainingStartsForwardq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0018MoveCompletedEndsForwardq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0016BaselineForEarnedValueq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u001bAutoAddNewResourcesAndTasksq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00b0sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\nStatusDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00b0sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000bCurrentDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000Vsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0019MicrosoftProjectServerURLq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\bAutolinkq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0010NewTaskStartDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00bdsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0013DefaultTaskEVMethodq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0017ProjectExternallyEditedq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00b0sq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0014ExtendedCreationDateq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\rActualsInSyncq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0014RemoveFilePropertiesq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppq\u0000~\u0000\u00dbsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\fAdminProjectq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000Mppsr\u0000 com.sun.msv.grammar.OneOrMoreExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xr\u0000\u001ccom.sun.msv.grammar.UnaryExp\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\u0003expq\u0000~\u0000\u0003xq\u0000~\u0000\u0004q\u0000~\u0000Qpsq\u0000~\u0000hq\u0000~\u0000Qpsr\u00002com.sun.msv.grammar.Expression$AnyStringExpression\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000\u0004q\u0000~\u0000xpsr\u0000 com.sun.msv.grammar.AnyNameClass\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0000xq\u0000~\u0000rq\u0000~\u0000wsq\u0000~\u0000qt\u00006com.calrivan.mspdi.schema.ProjectType.OutlineCodesTypet\u0000+http://java.sun.com/jaxb/xjc/dummy-elementssq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\fOutlineCodesq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000Mppsq\u0000~\u0002Gq\u0000~\u0000Qpsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0002Lq\u0000~\u0002Nq\u0000~\u0000wsq\u0000~\u0000qt\u00002com.calrivan.mspdi.schema.ProjectType.WBSMasksTypeq\u0000~\u0002Qsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\bWBSMasksq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000Mppsq\u0000~\u0002Gq\u0000~\u0000Qpsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0002Lq\u0000~\u0002Nq\u0000~\u0000wsq\u0000~\u0000qt\u0000<com.calrivan.mspdi.schema.ProjectType.ExtendedAttributesTypeq\u0000~\u0002Qsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0012ExtendedAttributesq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000Mppsq\u0000~\u0002Gq\u0000~\u0000Qpsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0002Lq\u0000~\u0002Nq\u0000~\u0000wsq\u0000~\u0000qt\u00003com.calrivan.mspdi.schema.ProjectType.CalendarsTypeq\u0000~\u0002Qsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\tCalendarsq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000Mppsq\u0000~\u0002Gq\u0000~\u0000Qpsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0002Lq\u0000~\u0002Nq\u0000~\u0000wsq\u0000~\u0000qt\u0000/com.calrivan.mspdi.schema.ProjectType.TasksTypeq\u0000~\u0002Qsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0005Tasksq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000Mppsq\u0000~\u0002Gq\u0000~\u0000Qpsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0002Lq\u0000~\u0002Nq\u0000~\u0000wsq\u0000~\u0000qt\u00003com.calrivan.mspdi.schema.ProjectType.ResourcesTypeq\u0000~\u0002Qsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\tResourcesq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000\u0000q\u0000~\u0000Qp\u0000sq\u0000~\u0000\u0007ppsq\u0000~\u0000\u0000pp\u0000sq\u0000~\u0000Mppsq\u0000~\u0002Gq\u0000~\u0000Qpsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0002Lq\u0000~\u0002Nq\u0000~\u0000wsq\u0000~\u0000qt\u00005com.calrivan.mspdi.schema.ProjectType.AssignmentsTypeq\u0000~\u0002Qsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u000bAssignmentsq\u0000~\u0000{q\u0000~\u0000wsq\u0000~\u0000Mppsq\u0000~\u0000hq\u0000~\u0000Qpq\u0000~\u0000jq\u0000~\u0000sq\u0000~\u0000wsq\u0000~\u0000qt\u0000\u0007Projectq\u0000~\u0000{sr\u0000\"com.sun.msv.grammar.ExpressionPool\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0002\u0000\u0001L\u0000\bexpTablet\u0000/Lcom/sun/msv/grammar/ExpressionPool$ClosedHash;xpsr\u0000-com.sun.msv.grammar.ExpressionPool$ClosedHash\u00d7j\u00d0N\u00ef\u00e8\u00ed\u001c\u0003\u0000\u0003I\u0000\u0005countB\u0000\rstreamVersionL\u0000\u0006parentt\u0000$Lcom/sun/msv/grammar/ExpressionPool;xp\u0000\u0000\u0001\u001f\u0001pq\u0000~\u00004q\u0000~\u0000&q\u0000~\u0000!q\u0000~\u0002Dq\u0000~\u0002Xq\u0000~\u0000Lq\u0000~\u0002eq\u0000~\u0002rq\u0000~\u0002\u007fq\u0000~\u0002\u008cq\u0000~\u0002\u0099q\u0000~\u0000\u001aq\u0000~\u0000Fq\u0000~\u0000\u000bq\u0000~\u0000%q\u0000~\u00006q\u0000~\u00007q\u0000~\u0000\u0015q\u0000~\u0000:q\u0000~\u0000Bq\u0000~\u0001Rq\u0000~\u0001[q\u0000~\u0002\u001fq\u0000~\u0002\nq\u0000~\u0001\u00eeq\u0000~\u0001\u00e0q\u0000~\u0001\u00d9q\u0000~\u0001\u00d2q\u0000~\u0001\u00cbq\u0000~\u0001\u00bdq\u0000~\u0001\u00b6q\u0000~\u0001\u00afq\u0000~\u0001\u00a8q\u0000~\u0001\u00a1q\u0000~\u0001\u009aq\u0000~\u0001\u0093q\u0000~\u0001\u008cq\u0000~\u0001\u0085q\u0000~\u0001wq\u0000~\u0001pq\u0000~\u0000\u00d8q\u0000~\u0000\u0014q\u0000~\u0002-q\u0000~\u00024q\u0000~\u0002;q\u0000~\u0000?q\u0000~\u0002Bq\u0000~\u0002Vq\u0000~\u0002cq\u0000~\u0002pq\u0000~\u0002}q\u0000~\u0002\u008aq\u0000~\u0002\u0097q\u0000~\u0000Kq\u0000~\u0000\fq\u0000~\u00000q\u0000~\u0000;q\u0000~\u0000\u001cq\u0000~\u00003q\u0000~\u0000\u0017q\u0000~\u0000@q\u0000~\u0002&q\u0000~\u0001\u00fcq\u0000~\u0001\u00f5q\u0000~\u0000\u00ebq\u0000~\u0000\u00e4q\u0000~\u0000\u00d1q\u0000~\u0000\u00adq\u0000~\u0000(q\u0000~\u0002!q\u0000~\u0002\fq\u0000~\u0001\u00f0q\u0000~\u0001\u00e2q\u0000~\u0001\u00dbq\u0000~\u0001\u00d4q\u0000~\u0001\u00cdq\u0000~\u0000<q\u0000~\u0001\u00bfq\u0000~\u00009q\u0000~\u0001\u00b8q\u0000~\u0001\u00b1q\u0000~\u0001\u00aaq\u0000~\u0002\u001aq\u0000~\u0002\u0013q\u0000~\u0001\u00e9q\u0000~\u0001\u00c6q\u0000~\u0001\u0080q\u0000~\u0001kq\u0000~\u0001dq\u0000~\u0000\u00f4q\u0000~\u0000\u00bcq\u0000~\u0000\u00fbq\u0000~\u0001\u0002q\u0000~\u0001\u0010q\u0000~\u0001\u0017q\u0000~\u00011q\u0000~\u00018q\u0000~\u0001?q\u0000~\u0001Fq\u0000~\u0001Mq\u0000~\u0001\u00a3q\u0000~\u0001\u009cq\u0000~\u0001\u0095q\u0000~\u0001\u008eq\u0000~\u0001\u0087q\u0000~\u0001yq\u0000~\u0001\u001cq\u0000~\u0001(q\u0000~\u0001rq\u0000~\u0000\u00daq\u0000~\u0000Gq\u0000~\u0002/q\u0000~\u0000\u0013q\u0000~\u00026q\u0000~\u0002=q\u0000~\u0000\tq\u0000~\u0000)q\u0000~\u0000\u001fq\u0000~\u00008q\u0000~\u0000\u0018q\u0000~\u00005q\u0000~\u0000/q\u0000~\u0000\u000fq\u0000~\u0000\u001eq\u0000~\u0000Cq\u0000~\u0002)q\u0000~\u0002\"q\u0000~\u0002\u001bq\u0000~\u0002\u0014q\u0000~\u0002\rq\u0000~\u0002\u0006q\u0000~\u0001\u00ffq\u0000~\u0001\u00f8q\u0000~\u0001\u00f1q\u0000~\u0001\u00eaq\u0000~\u0001\u00e3q\u0000~\u0000\u0019q\u0000~\u0001\u00dcq\u0000~\u0001\u00d5q\u0000~\u0001\u00ceq\u0000~\u0001\u00c7q\u0000~\u0001\u00c0q\u0000~\u0001\u00b9q\u0000~\u0001\u00b2q\u0000~\u0001\u00abq\u0000~\u0001\u00a4q\u0000~\u00001q\u0000~\u0001\u009dq\u0000~\u0001\u0096q\u0000~\u0001\u008fq\u0000~\u0001\u0088q\u0000~\u0001\u0081q\u0000~\u0001zq\u0000~\u0001sq\u0000~\u0001lq\u0000~\u0001eq\u0000~\u0000\u00f5q\u0000~\u0000\u00eeq\u0000~\u0000\u00e7q\u0000~\u0000$q\u0000~\u0000\u00e0q\u0000~\u0000\u00d4q\u0000~\u0000\u00cdq\u0000~\u0000\u00b6q\u0000~\u0000\u00a9q\u0000~\u0002\u0018q\u0000~\u0002\u0011q\u0000~\u0001\u00e7q\u0000~\u0001\u00c4q\u0000~\u0001~q\u0000~\u0001iq\u0000~\u0001bq\u0000~\u0000\u00baq\u0000~\u0000\u00f2q\u0000~\u0000\u00f9q\u0000~\u0001\u0000q\u0000~\u0001\u000eq\u0000~\u0001\u0015q\u0000~\u0001/q\u0000~\u00016q\u0000~\u0001=q\u0000~\u0001Dq\u0000~\u0001Kq\u0000~\u0000\u00a2q\u0000~\u0000\u009bq\u0000~\u0000\u0094q\u0000~\u0000\u008dq\u0000~\u0000\u0086q\u0000~\u0000\u007fq\u0000~\u0000gq\u0000~\u0000\u00fcq\u0000~\u0001\u0003q\u0000~\u0001\nq\u0000~\u0001\u0011q\u0000~\u0001\u0018q\u0000~\u0001$q\u0000~\u0001+q\u0000~\u00012q\u0000~\u00019q\u0000~\u0001@q\u0000~\u0001Gq\u0000~\u0001Nq\u0000~\u0001Wq\u0000~\u0001^q\u0000~\u00020q\u0000~\u00027q\u0000~\u0002>q\u0000~\u0002Rq\u0000~\u0002_q\u0000~\u0002lq\u0000~\u0002yq\u0000~\u0002\u0086q\u0000~\u0002\u0093q\u0000~\u0002\u00a0q\u0000~\u0002\u00a4q\u0000~\u0000Dq\u0000~\u0000+q\u0000~\u0002\u0003q\u0000~\u0000\u00a6q\u0000~\u0000\u009fq\u0000~\u0000\u0098q\u0000~\u0000\u0091q\u0000~\u0000\u008aq\u0000~\u0000\u0083q\u0000~\u0000|q\u0000~\u0000Nq\u0000~\u0001\u0007q\u0000~\u0000\u0011q\u0000~\u0000.q\u0000~\u0000,q\u0000~\u0000Iq\u0000~\u0000\"q\u0000~\u0000#q\u0000~\u0000\u000eq\u0000~\u00002q\u0000~\u0000\u0010q\u0000~\u0000\rq\u0000~\u0000\u0016q\u0000~\u0000Jq\u0000~\u0001\u001eq\u0000~\u0001*q\u0000~\u0000\u0012q\u0000~\u0000\nq\u0000~\u0000=q\u0000~\u0000Aq\u0000~\u0002\u0005q\u0000~\u0000\u00a8q\u0000~\u0000\u00a1q\u0000~\u0000\u009aq\u0000~\u0000\u0093q\u0000~\u0000\u008cq\u0000~\u0000\u0085q\u0000~\u0000~q\u0000~\u0000Rq\u0000~\u0001\tq\u0000~\u0000Eq\u0000~\u0000 q\u0000~\u0000>q\u0000~\u0001Tq\u0000~\u0001]q\u0000~\u0000-q\u0000~\u0000\u001bq\u0000~\u0000\u001dq\u0000~\u0002(q\u0000~\u0001\u00feq\u0000~\u0001\u00f7q\u0000~\u0000\u00edq\u0000~\u0000\u00e6q\u0000~\u0000\u00d3q\u0000~\u0000\u00afq\u0000~\u0002Iq\u0000~\u0002[q\u0000~\u0002hq\u0000~\u0002uq\u0000~\u0002\u0082q\u0000~\u0002\u008fq\u0000~\u0000*q\u0000~\u0000Hq\u0000~\u0002\u009cq\u0000~\u0002Fq\u0000~\u0002Zq\u0000~\u0002gq\u0000~\u0002tq\u0000~\u0002\u0081q\u0000~\u0002\u008eq\u0000~\u0002\u009bq\u0000~\u0000\'x");
        }
        return new com.sun.msv.verifier.regexp.REDocumentDeclaration(schemaFragment);
    }

    public String ____jaxb_ri____getNamespaceURI() {
        return "http://schemas.microsoft.com/project";
    }

    public String ____jaxb_ri____getLocalName() {
        return "Project";
    }

    public class Unmarshaller
        extends com.calrivan.mspdi.schema.impl.runtime.AbstractUnmarshallingEventHandlerImpl
    {

        public Unmarshaller(com.calrivan.mspdi.schema.impl.runtime.UnmarshallingContext context) {
            super(context, "----");
        }

        protected Unmarshaller(com.calrivan.mspdi.schema.impl.runtime.UnmarshallingContext context, int startState) {
            this(context);
            this.state = startState;
        }

        public Object owner() {
            return ProjectImpl.this;
        }

        public void enterElement(String ___uri, String ___local, String ___qname, Attributes __atts)
            throws SAXException
        {
            switch (state) {
                case 0:
                    if (("Project" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        context.pushAttributes(__atts, false);
                        state = 1;
                        return ;
                    }
                    break;
                case 1:
                    if (("UID" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Name" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Title" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Subject" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Category" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Company" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Manager" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Author" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CreationDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Revision" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("LastSaved" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ScheduleFromStart" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("StartDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("FinishDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("FYStartDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CriticalSlackLimit" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrencyDigits" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrencySymbol" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrencySymbolPosition" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CalendarUID" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultStartTime" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultFinishTime" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MinutesPerDay" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MinutesPerWeek" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DaysPerMonth" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultTaskType" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultFixedCostAccrual" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultStandardRate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultOvertimeRate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DurationFormat" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("WorkFormat" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("EditableActualCosts" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("HonorConstraints" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("EarnedValueMethod" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("InsertedProjectsLikeSummary" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MultipleCriticalPaths" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("NewTasksEffortDriven" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("NewTasksEstimated" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("SplitsInProgressTasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("SpreadActualCost" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("SpreadPercentComplete" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("TaskUpdatesResource" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("FiscalYearStart" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("WeekStartDay" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveCompletedEndsBack" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveRemainingStartsBack" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveRemainingStartsForward" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveCompletedEndsForward" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("BaselineForEarnedValue" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("AutoAddNewResourcesAndTasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("StatusDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrentDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MicrosoftProjectServerURL" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Autolink" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("NewTaskStartDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultTaskEVMethod" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ProjectExternallyEdited" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ExtendedCreationDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ActualsInSync" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("RemoveFileProperties" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("AdminProject" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("OutlineCodes" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("WBSMasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ExtendedAttributes" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Calendars" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Tasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Resources" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Assignments" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    {
                        spawnHandlerFromEnterElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                        return ;
                    }
                case 3:
                    revertToParentFromEnterElement(___uri, ___local, ___qname, __atts);
                    return ;
                default:
                    break;
            }
            super.enterElement(___uri, ___local, ___qname, __atts);
        }

        public void leaveElement(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1:
                    spawnHandlerFromLeaveElement((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case 2:
                    if (("Project" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        context.popAttributes();
                        state = 3;
                        return ;
                    }
                    break;
                case 3:
                    revertToParentFromLeaveElement(___uri, ___local, ___qname);
                    return ;
                default:
                    break;
            }
            super.leaveElement(___uri, ___local, ___qname);
        }

        public void enterAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1:
                    spawnHandlerFromEnterAttribute((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case 3:
                    revertToParentFromEnterAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.enterAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void leaveAttribute(String ___uri, String ___local, String ___qname)
            throws SAXException
        {
            switch (state) {
                case 1:
                    spawnHandlerFromLeaveAttribute((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
                    return ;
                case 3:
                    revertToParentFromLeaveAttribute(___uri, ___local, ___qname);
                    return ;
                default:
                    super.leaveAttribute(___uri, ___local, ___qname);
                    return ;
            }
        }

        public void handleText(String value)
            throws SAXException
        {
            try {
                switch (state) {
                    case 1:
                        spawnHandlerFromText((((ProjectTypeImpl) ProjectImpl.this).new Unmarshaller(context)), 2, value);
                        return ;
                    case 3:
                        revertToParentFromText(value);
                        break;
                    default:
                        return ;
                }
                return ;
            } catch (RuntimeException e) {
                handleUnexpectedTextException(value, e);
            }
        }

    }

}
