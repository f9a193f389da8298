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
            schemaFragment = com.sun.xml.bind.validator.SchemaDeserializer.deserialize("");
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
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Name" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Title" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Subject" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Category" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Company" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Manager" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Author" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CreationDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Revision" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("LastSaved" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ScheduleFromStart" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("StartDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("FinishDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("FYStartDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CriticalSlackLimit" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrencyDigits" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrencySymbol" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrencySymbolPosition" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CalendarUID" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultStartTime" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultFinishTime" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MinutesPerDay" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MinutesPerWeek" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DaysPerMonth" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultTaskType" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultFixedCostAccrual" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultStandardRate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultOvertimeRate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DurationFormat" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("WorkFormat" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("EditableActualCosts" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("HonorConstraints" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("EarnedValueMethod" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("InsertedProjectsLikeSummary" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MultipleCriticalPaths" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("NewTasksEffortDriven" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("NewTasksEstimated" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("SplitsInProgressTasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("SpreadActualCost" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("SpreadPercentComplete" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("TaskUpdatesResource" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("FiscalYearStart" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("WeekStartDay" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveCompletedEndsBack" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveRemainingStartsBack" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveRemainingStartsForward" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MoveCompletedEndsForward" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("BaselineForEarnedValue" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("AutoAddNewResourcesAndTasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("StatusDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("CurrentDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("MicrosoftProjectServerURL" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Autolink" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("NewTaskStartDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("DefaultTaskEVMethod" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ProjectExternallyEdited" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ExtendedCreationDate" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ActualsInSync" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("RemoveFileProperties" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("AdminProject" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("OutlineCodes" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("WBSMasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("ExtendedAttributes" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Calendars" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Tasks" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Resources" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    if (("Assignments" == ___local)&&("http://schemas.microsoft.com/project" == ___uri)) {
                        {
                            spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
                            return ;
                        }
                    }
                    {
                        spawnHandlerFromEnterElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname, __atts);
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
                    spawnHandlerFromLeaveElement(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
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
                    spawnHandlerFromEnterAttribute(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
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
                    spawnHandlerFromLeaveAttribute(((ProjectImpl.this).new Unmarshaller(context)), 2, ___uri, ___local, ___qname);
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
                        spawnHandlerFromText(((ProjectImpl.this).new Unmarshaller(context)), 2, value);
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
