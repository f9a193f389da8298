/*
 * Checks the JAXB binding of the MSPDI schema classes against the sample /project.xml on the test
 * class path. Unmarshalling must yield the expected typed values, marshal then unmarshal must
 * reproduce identical XML, and the JAXB 1 style Validator must accept the sample but report a task
 * that lacks its UID. The context is built in the constructor, so under JUnit's default lifecycle
 * each test method gets its own. The helpers create a fresh unmarshaller or marshaller from it on
 * every call.
 */
package com.calrivan.mspdi.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.Validator;

import org.junit.jupiter.api.Test;

import com.calrivan.mspdi.schema.ProjectType.AssignmentsType.AssignmentType;
import com.calrivan.mspdi.schema.ProjectType.CalendarsType.CalendarType;
import com.calrivan.mspdi.schema.ProjectType.ResourcesType.ResourceType;
import com.calrivan.mspdi.schema.ProjectType.TasksType.TaskType;

class ProjectTest {

    private final JAXBContext context;

    ProjectTest() throws Exception {
        // Resolving a context path needs the package's ObjectFactory or jaxb.index, so if neither
        // is found every test fails at construction.
        context = JAXBContext.newInstance("com.calrivan.mspdi.schema");
    }

    private Project sample() throws Exception {
        // A missing resource makes getResource return null, and the unmarshal call then fails.
        return (Project) context.createUnmarshaller().unmarshal(getClass().getResource("/project.xml"));
    }

    private String marshal(Project project) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        context.createMarshaller().marshal(project, out);
        // Decoding as UTF-8 matches the marshaller's default encoding, so the strings compare
        // exactly.
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void unmarshalsTheSampleIntoItsValues() throws Exception {
        Project p = sample();
        assertEquals("7", p.getUID());
        assertEquals("Warehouse move", p.getName());
        assertEquals(BigInteger.valueOf(3), p.getRevision());
        assertTrue(p.isScheduleFromStart());
        assertFalse(p.isHonorConstraints());
        assertEquals(BigInteger.valueOf(480), p.getMinutesPerDay());
        // BigDecimal.equals also compares scale, so 45.50 matches only if the sample keeps two
        // decimals; 45.5 would fail.
        assertEquals(new BigDecimal("45.50"), p.getDefaultStandardRate());
        assertEquals(2024, p.getStartDate().get(Calendar.YEAR));
        assertEquals(8, p.getDefaultStartTime().get(Calendar.HOUR_OF_DAY));

        // The generated lists carry no element type, so each element is cast to its nested type.
        CalendarType calendar = (CalendarType) p.getCalendars().getCalendar().get(0);
        assertEquals("Standard", calendar.getName());
        assertTrue(calendar.isIsBaseCalendar());

        List<?> tasks = p.getTasks().getTask();
        assertEquals(2, tasks.size());
        TaskType truck = (TaskType) tasks.get(1);
        assertEquals(BigInteger.valueOf(2), truck.getUID());
        assertEquals("Truck it over", truck.getName());
        // The duration stays as its XML lexical string, here 40 hours.
        assertEquals("PT40H0M0S", truck.getDuration());
        assertEquals(15, truck.getFinish().get(Calendar.DAY_OF_MONTH));

        ResourceType ann = (ResourceType) p.getResources().getResource().get(0);
        assertEquals("Ann", ann.getName());
        AssignmentType second = (AssignmentType) p.getAssignments().getAssignment().get(1);
        assertEquals(BigInteger.valueOf(2), second.getTaskUID());
        assertEquals(BigInteger.valueOf(2), second.getResourceUID());
        assertEquals(new BigDecimal("0.5"), second.getUnits());
    }

    @Test
    void marshalledProjectReadsBackToTheSameValues() throws Exception {
        String written = marshal(sample());
        Project again = (Project) context.createUnmarshaller()
                .unmarshal(new ByteArrayInputStream(written.getBytes(StandardCharsets.UTF_8)));
        // Marshalling the re-read project to the same text proves the round trip drops nothing the
        // marshaller writes.
        assertEquals(written, marshal(again));
        assertEquals("Warehouse move", again.getName());
        // 2400 equals five 480-minute days.
        assertEquals(BigInteger.valueOf(2400), again.getMinutesPerWeek());
        assertEquals("Pack the stock", ((TaskType) again.getTasks().getTask().get(0)).getName());
        assertEquals(2, again.getAssignments().getAssignment().size());
    }

    @Test
    void validatorAcceptsTheSampleAndReportsATaskWithoutUid() throws Exception {
        Project p = sample();
        // validate returns true only when no validation event fires anywhere in the tree.
        assertTrue(context.createValidator().validate(p));

        // Built through ObjectFactory with only a name set, so its UID is absent.
        TaskType task = new ObjectFactory().createProjectTypeTasksTypeTaskType();
        task.setName("No UID");
        p.getTasks().getTask().add(task);
        List<ValidationEvent> events = new ArrayList<>();
        Validator validator = context.createValidator();
        // List.add returns true, which tells the validator to continue after each event instead of
        // stopping.
        validator.setEventHandler(event -> events.add(event));
        assertFalse(validator.validate(p));
        // The locator of the first event points at the offending task object itself.
        assertSame(task, events.get(0).getLocator().getObject());
    }
}
