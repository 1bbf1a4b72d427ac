/*
 * Assembles four IceCreamCone copies with identical size and material into one Group. The first
 * copy stays in its own local frame, and each of the other three gets a fixed rotation about X or
 * Z through its own TransformGroup.
 */
import javax.media.j3d.Group;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;

class QuadCone extends Group {
    private IceCreamCone c1;
    private IceCreamCone c2;
    private IceCreamCone c3;
    private IceCreamCone c4;
    
    public QuadCone(float height, float width, Color3f color, Color3f light, Color3f ambient, Color3f specular, float shininess) {
        super();
        // Added directly with no transform, so it keeps the orientation IceCreamCone builds it in.
        c1 = new IceCreamCone(height, width, color, light, ambient, specular, shininess);
        this.addChild(c1);
        
        c2 = new IceCreamCone(height, width, color, light, ambient, specular, shininess);
        Transform3D transRot2 = new Transform3D();
        // A half turn about X inverts this copy relative to c1.
        transRot2.rotX(Math.PI);
        TransformGroup tgRot2 = new TransformGroup(transRot2);
        tgRot2.addChild(c2);
        this.addChild(tgRot2);
        
        c3 = new IceCreamCone(height, width, color, light, ambient, specular, shininess);
        Transform3D transRot3 = new Transform3D();
        transRot3.rotZ(Math.PI/2.0);
        TransformGroup tgRot3 = new TransformGroup(transRot3);
        tgRot3.addChild(c3);
        this.addChild(tgRot3);
        
        c4 = new IceCreamCone(height, width, color, light, ambient, specular, shininess);
        Transform3D transRot4 = new Transform3D();
        // This is the opposite quarter turn to c3, so c3 and c4 end up 180 degrees apart about Z.
        transRot4.rotZ(-Math.PI/2.0);
        TransformGroup tgRot4 = new TransformGroup(transRot4);
        tgRot4.addChild(c4);
        this.addChild(tgRot4);
    }
}
